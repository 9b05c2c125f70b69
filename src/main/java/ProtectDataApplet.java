/*
 * Protects data from the command line through the native AG_JNI library and reports the outcome in
 * dialogs. It needs at least two arguments, which go to AG_ProtectData in reversed order, second
 * argument first. Protection runs only when the lower-cased OS name contains "win". In that case
 * it first checks for a master, and asks before going on in DEMO mode when the check returns -1.
 */
import ag.memoryhl.AG_JNI;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class ProtectDataApplet extends JApplet{
	
	public static void main(String args[]) {
		int ret = 1;
				
		// Arguments beyond the first two are ignored.
		if (args.length < 2) {
			JOptionPane.showMessageDialog(null, "Please provide all arguments");
			return;
		}
		AG_JNI ProtectObj = new AG_JNI();
		
		// Lower-casing lets "Windows 10" match "win". An OS name that matches none of the branches
		// ends the run without any message.
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.indexOf("win") >= 0) {
			try
			{
				// An exception from the check or from the protect call is shown in a dialog and
				// ends the run before the result codes are read.
				int res = ProtectObj.AG_CheckMaster();
				if( res == -1)	
					 {
						 int response = JOptionPane.showConfirmDialog(null, "No valid master dongle detected, continue with DEMO batch code?", "Warning",JOptionPane.YES_NO_OPTION);
						 // Choosing NO or closing the dialog returns
						 // without protecting.
						 if (response == JOptionPane.YES_OPTION) {
							 ret = ProtectObj.AG_ProtectData(args[1], args[0]);
							
						 }else
						  return;
					}
					else
					{
						ret = ProtectObj.AG_ProtectData(args[1], args[0]);
						
					}
			}catch(Exception ex) { JOptionPane.showMessageDialog(null, "ERROR : " + ex); return; }
				
			// Codes 1 and 5 share one message. A code outside 0 to 5 shows no dialog at all.
			if(ret == 0) JOptionPane.showMessageDialog(null, "Data sucessfully Protected");
			else if((ret == 5)||(ret == 1)) JOptionPane.showMessageDialog(null, "ERROR : Output Folder is not selected"); 
			else if(ret == 2) JOptionPane.showMessageDialog(null, "ERROR : Folder to Protect is not selected"); 
			else if(ret == 3) JOptionPane.showMessageDialog(null, "ERROR : Please specify extensions of files to protect");
			else if(ret == 4) JOptionPane.showMessageDialog(null, "ERROR : Application ID not entered");
			return;
		
		} else if (osName.indexOf("mac") >= 0) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Mac operating system");
			return;
		} else if ((osName.indexOf("nix") >= 0) || (osName.indexOf("nux") >= 0)
				|| (osName.indexOf("aix") >= 0)) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Unix operating system");
			return;
		} else if (osName.indexOf("sunos") >= 0) {
			JOptionPane.showMessageDialog(null, "ERROR : This operation not supported on Solaris operating system");
			return;
		} else return;	

	}
	
}
