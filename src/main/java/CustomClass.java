/*
 * Fetches license text and three master values from the native library and writes each set to its
 * own text file under the working directory. main calls writeDetails twice, and joins the master
 * values with "--" before writing them.
 */
import ag.memoryhl.LicenseDetail;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class CustomClass
{
	/**
	 * The target path is the working directory joined to fileName with a backslash, a
	 * Windows-style separator. An IOException is printed and then swallowed, so the caller never
	 * learns that a write failed.
	 */
	public static void writeDetails(String Strdata, String fileName) {
		BufferedWriter bw = null;
		FileWriter fw = null;
		String l_CurrentDir = System.getProperty("user.dir");
		System.out.println("current dir = " + l_CurrentDir);
		String filePathName = l_CurrentDir + "\\" +fileName;
		try {

			fw = new FileWriter(filePathName);
			bw = new BufferedWriter(fw);
			bw.write(Strdata);

			System.out.println("Done");

		} catch (IOException e) {

			e.printStackTrace();

		} finally {

			try {

				// Closing bw flushes it and closes fw as well. The separate fw close covers the
				// case where the FileWriter opened but the BufferedWriter was never built.
				if (bw != null)
					bw.close();

				if (fw != null)
					fw.close();

			} catch (IOException ex) {

				ex.printStackTrace();

			}
		}
		
	}
	
	public static void main(String[] args) {
		LicenseDetail licdetail = new LicenseDetail();
		System.out.println("--------------[ Start - License details ]-----------------");
		String strLicdetail = licdetail.getreturnLicensedetail();
		writeDetails(strLicdetail, "Licensedetails.txt");
		System.out.println("--------------[ End - License details ]-----------------");
		System.out.println("\n--------------[ Start - Master details ]-----------------");
		String masterbatchdetail ="";
		String mininstance ="";
		String netinstance ="";
		String strListMasterdetail ="";
		
		ag.memoryhl.AG_JNI masterStoreObj = new ag.memoryhl.AG_JNI();
		masterbatchdetail = masterStoreObj.AG_masterdetail("batch");
		mininstance = masterStoreObj.AG_masterdetail("licval");
		netinstance = masterStoreObj.AG_masterdetail("licnet");
		
		// For example, batch "B", licval "5" and licnet "2" give "B--5--2".
		strListMasterdetail = masterbatchdetail + "--" + mininstance + "--" + netinstance;
		writeDetails(strListMasterdetail, "Masterdetails.txt");
		
		System.out.println("\n--------------[ End - Master details ]-----------------");
	}
}
