package com.galdarix.hairy.h5.url;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.galdarix.hairy.application.HRApplication;

import java.io.File;

public class H5URL {

	

	public static boolean kIs_Debug_Local;
	
	static
	{
		kIs_Debug_Local=false ;
	}
	

	static public String getHybridModuleURL(String moduleName) {

		String hybridPath = getHybridModleFolderPath ();

		if (!TextUtils.isEmpty(moduleName)) {
			
			// Example: module "home" gives the folder URL followed by "home/". An empty or null
			// name returns the folder URL unchanged.
			hybridPath += moduleName + File.separator;
		}

		return hybridPath;
	}

	static public String getHybridModleFolderPath() {
		String hybridPath = null ;
		
		if( kIs_Debug_Local )
		{
			  hybridPath = "file://" + Environment.getExternalStorageDirectory ().getPath () + "/webapp/";
		}
		else
		{
			  hybridPath =  "file://" +
					  HRApplication.getApplication().getDir ("webapp", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "webapp" + File.separator;
		}
		
		return hybridPath;
	}

}
