/*
 * Wraps several external executables and two XML-like settings files. Each executable method
 * appends a fixed file name to pathname, so pathname must end with a separator. It passes each
 * value as a separate argument, blocks until the process ends and returns its exit code. Each
 * settings method reads agsettings.xml or error.xml whole, finds the last start/end tag pair by
 * plain string search, and some of them rewrite the file. These append "\\" themselves, so their
 * pathname must not end with a separator.
 */
package ag.memoryhl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class AG_Memory_Run_HL {
	/**
	 * Runs AG_Memory_Run_HL.exe with no arguments and returns its exit code unchanged.
	 */
	public static int checkdongle(String pathname) throws InterruptedException, IOException 
	{		
		ProcessBuilder pb = new ProcessBuilder(pathname + "AG_Memory_Run_HL.exe");
	    Process p = pb.start();
	    // exitValue is read only after waitFor returns, so the process has ended and the call
	    // cannot throw.
	    p.waitFor();
	    int exitvalue = p.exitValue();
		return exitvalue;
	}
	
	/**
	 * Works like protect, but runs AG_Memory_Run.exe and adds PassPhrase as a seventh argument.
	 * The two instance counts are passed as decimal strings.
	 */
	public static int protectSL(String pathname, String batch , int instancemin , int instancemax , String DivisionID , String GroupID , String Archive , String PassPhrase ) throws InterruptedException, IOException 
	{
		ProcessBuilder pb = new ProcessBuilder(pathname + "AG_Memory_Run.exe",batch, Integer.toString(instancemin), Integer.toString(instancemax), DivisionID, GroupID, Archive, PassPhrase);
		Process p = pb.start();
	    p.waitFor();
	    int exitvalue = p.exitValue();
		return exitvalue;
	}
	
	public static int protect(String pathname, String batch , int instancemin , int instancemax , String DivisionID , String GroupID , String Archive) throws InterruptedException, IOException 
	{
		ProcessBuilder pb = new ProcessBuilder(pathname + "AG_Memory_Run_HL.exe",batch, Integer.toString(instancemin), Integer.toString(instancemax), DivisionID, GroupID, Archive);
		Process p = pb.start();
	    p.waitFor();
	    int exitvalue = p.exitValue();
		return exitvalue;
	}
	
	public static int updatesettings(String pathname, int newvalue) throws InterruptedException, IOException 
	{
		String starttag = "<AG_LOCK>";
		String endtag = "</AG_LOCK>";
		BufferedReader br = new BufferedReader(new FileReader(pathname + "\\agsettings.xml"));
		StringBuilder sb = new StringBuilder();
	    String line = br.readLine();
	    while (line != null) {
	        sb.append(line);
	        // Lines are rejoined with the platform line separator, so the rewritten file may end
	        // its lines differently from the original.
	        sb.append(System.lineSeparator());
	        line = br.readLine();
	    }
	    String data = sb.toString();
	    
	    int dataendindex;
	    String oldvalue = data ;
	    // Keeps the text from the last <AG_LOCK> up to, but not including, the last </AG_LOCK>.
	    // For example, "<AG_LOCK>2</AG_LOCK>" gives "<AG_LOCK>2". If either tag is missing,
	    // lastIndexOf returns -1 and substring throws.
	    dataendindex = data.lastIndexOf(endtag);
	    data = data.substring(0, dataendindex);
	    dataendindex = data.lastIndexOf(starttag);
	    data = data.substring(dataendindex);
	    // This is a substring test, so a newvalue of 1 counts as present in "<AG_LOCK>12". When it
	    // is present, the file is written back unchanged.
	    if(data.lastIndexOf(String.valueOf(newvalue)) < 0 ) {
		    /////// Replace data with new id for settings /////////////
		    dataendindex = oldvalue.lastIndexOf(starttag);
		    data = oldvalue.substring(0, dataendindex);
			// Keeps everything before the last start tag, appends the tag and the new value, then
			// resumes at the last end tag. For example, "<AG_LOCK>2</AG_LOCK>" with 3 becomes
			// "<AG_LOCK>3</AG_LOCK>".
			data = data + starttag + newvalue ;
			dataendindex = oldvalue.lastIndexOf(endtag);
		    data = data + oldvalue.substring(dataendindex);
	    } else data = oldvalue;
	    br.close();
	    br = null;
	    sb = null;
	    // The file is rewritten even when data equals its old content.
	    BufferedWriter writer = new BufferedWriter(new FileWriter(pathname + "\\agsettings.xml"));
	    writer.write(data);
	    writer.close();
		return 0;
	}
	public static int getsettings(String pathname) throws InterruptedException, IOException 
	{
		String starttag = "<AG_LOCK>";
		String endtag = "</AG_LOCK>";
		BufferedReader br = new BufferedReader(new FileReader(pathname + "\\agsettings.xml"));
		StringBuilder sb = new StringBuilder();
	    String line = br.readLine();
	    while (line != null) {
	        sb.append(line);
	        sb.append(System.lineSeparator());
	        line = br.readLine();
	    }
	    br.close();
	    String data = sb.toString();
	  	    
	    int dataendindex;
	    String oldid = data ;	    
	    dataendindex = data.lastIndexOf(endtag);
	    data = data.substring(0, dataendindex);
	    dataendindex = data.lastIndexOf(starttag);
	    data = data.substring(dataendindex);
	    
	    // Digits are tested in the order 1, 2, 3, so "<AG_LOCK>21" yields 1.
	    if(data.lastIndexOf("1") >= 0 )	    oldid = "1";
	    else if(data.lastIndexOf("2") >= 0 )   oldid = "2";
	    else if(data.lastIndexOf("3") >= 0 ) oldid = "3";
	    		    
	    if ( oldid.isEmpty() ) 	    	    return 0 ;
	    
	    // When no digit matched, oldid still holds the whole file text, so the final branch
	    // returns 0.
	    if(oldid.equals("1"))return 1;
	    else if (oldid.equals("2"))return 2;
	    else if (oldid.equals("3"))return 3;
	    else return 0;
	}
	
	/**
	 * Passes all nine strings to AG_AUTHENTICATOR.exe in the order given.
	 */
	public static int generateSL(String pathname, String ProtectBatchCode , String MasterSLpkt , String YrofUse , String SeatsPermit , String IsSPackEnabled , String Country , String Customer , String HddId , String MotherBdId ) throws InterruptedException, IOException 
	{
		ProcessBuilder pb = new ProcessBuilder(pathname + "AG_AUTHENTICATOR.exe",ProtectBatchCode, MasterSLpkt, YrofUse, SeatsPermit, IsSPackEnabled, Country, Customer, HddId , MotherBdId);
	    Process p = pb.start();
	    p.waitFor();
	    int exitvalue = p.exitValue();
		return exitvalue;
	}	
	
	/**
	 * Returns the slice from the last start tag up to its end tag, with the start tag included.
	 * For example, type "E1" and "<E1>bad</E1>" give "<E1>bad". If either tag is absent, substring
	 * throws.
	 */
	public static String getsettingserror(String pathname, String type) throws InterruptedException, IOException 
	{
		// type is used verbatim as the tag name.
		String starttag = "<" + type + ">";
		String endtag = "</" + type + ">";
		BufferedReader br = new BufferedReader(new FileReader(pathname + "\\error.xml"));
		StringBuilder sb = new StringBuilder();
	    String line = br.readLine();
	    while (line != null) {
	        sb.append(line);
	        sb.append(System.lineSeparator());
	        line = br.readLine();
	    }
	    br.close();
	    String data = sb.toString();

	    int dataendindex;
	    dataendindex = data.lastIndexOf(endtag);
	    data = data.substring(0, dataendindex);
	    dataendindex = data.lastIndexOf(starttag);
	    data = data.substring(dataendindex);	    
	    	    
		return data ;
	}
	
	/**
	 * Replaces the text between the last <type> and the last </type> with errval, rewrites
	 * error.xml and returns 0.
	 */
	public static int updatesettingserror(String pathname, String type, String errval) throws InterruptedException, IOException 
	{
		String starttag = "<" + type + ">";
		String endtag = "</" + type + ">";
		String data = "";
		BufferedReader br = new BufferedReader(new FileReader(pathname + "\\error.xml"));
		StringBuilder sb = new StringBuilder();
	    String line = br.readLine();
	    while (line != null) {
	        sb.append(line);
	        sb.append(System.lineSeparator());
	        line = br.readLine();
	    }
	    data = sb.toString();

	    int dataendindex;
	    String oldvalue = data ;	
	    dataendindex = data.lastIndexOf(endtag);
	    data = data.substring(0, dataendindex);
	    dataendindex = data.lastIndexOf(starttag);
	    data = data.substring(dataendindex);
	      
	    /////// Replace data with new id for settings /////////////	    
		data = oldvalue.substring(0, oldvalue.lastIndexOf(starttag)) + starttag + errval + oldvalue.substring( oldvalue.lastIndexOf(endtag));	
		// The reader is closed before the same path is opened for writing, which truncates the
		// file.
		br.close();  br = null;
        BufferedWriter writer = new BufferedWriter(new FileWriter(pathname + "\\error.xml"));
        writer.write(data);
        writer.close();		
		return 0;
	}	
	
	public static int androidData(String pathname, String devicedata, String temppath, String writefilename) throws InterruptedException, IOException 
	{
		System.out.println(" android is  working......");
		// temppath is passed twice, as the second and third arguments.
		ProcessBuilder android = new ProcessBuilder(pathname + "Android_License.exe", devicedata, temppath, temppath, writefilename);
		Process p = android.start();
		p.waitFor();
		int exitvalue = p.exitValue();
		return exitvalue;
	}
	
	public static int keyData(String pathname, String devinfo, String otaserver, String username, String password, String AppID, String keys) throws InterruptedException, IOException 
	{
		System.out.println("online key is working ...");
		// Passes the six values to AG_ONLINE_KEY.exe as separate arguments in the listed order.
		ProcessBuilder keydata = new ProcessBuilder(pathname +"AG_ONLINE_KEY.exe", devinfo, otaserver, username, password, AppID, keys);		
		Process p = keydata.start();
		p.waitFor();
		int exitvalue = p.exitValue();
		return exitvalue;
	}
	public static int activationData(String pathname, String arg) throws InterruptedException, IOException 
	{
		// Prints arg to standard output before running ACTIVATOR.exe with it.
		System.out.println("online activation is  working ..."+arg);
		ProcessBuilder activationdata = new ProcessBuilder(pathname +"ACTIVATOR.exe", arg);
		Process p = activationdata.start();
		p.waitFor();
		int exitvalue = p.exitValue();
		return exitvalue;
	}
	public static int andoidClient(String pathname, String arg1, String arg2) throws InterruptedException, IOException 
	{
		ProcessBuilder andoidclient = new ProcessBuilder(pathname+ "ACTIVATOR_ANDROID.exe", arg1, arg2);
		Process p = andoidclient.start();
		p.waitFor();
		int exitvalue = p.exitValue();
		return exitvalue;
	}	
	/**
	 * Runs the same ACTIVATOR_ANDROID.exe as andoidClient, with a third argument.
	 */
	public static int andoidClient2(String pathname, String arg1, String arg2, String arg3) throws InterruptedException, IOException 
	{
		ProcessBuilder andoidclient = new ProcessBuilder(pathname + "ACTIVATOR_ANDROID.exe", arg1, arg2, arg3);
		Process p = andoidclient.start();
		p.waitFor();
		int exitvalue = p.exitValue();
		return exitvalue;
	}	
}
