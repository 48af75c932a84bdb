/*
 * Looks up installed applications by package name. Each match is returned as a map with the keys
 * appName (label text), packageName and appIcon (Drawable). getApps repeats the single lookup for
 * a whole array of names.
 */
package com.selledex.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PackageUtil {

	public static Map<String, Object> getAppInfoByPak(Context context,String packageName) {
		PackageManager pm = context.getPackageManager();
		// The full installed list is fetched and scanned in order, and the first package whose
		// name matches wins.
		List<PackageInfo> packageInfos = pm.getInstalledPackages(0); 

		for(PackageInfo info : packageInfos){
			if(packageName.equals(info.packageName)){
				Map<String,Object> app = new HashMap<String, Object>();
	
				String name = info.applicationInfo.loadLabel(pm).toString();
	
				app.put("appName", name);
				app.put("packageName", info.packageName);
				app.put("appIcon", info.applicationInfo.loadIcon(pm));
				
				return app;
			}
		}

		// Returned when no installed package has the given name.
		return null;
	}

	public static List<Map<String,Object>> getApps(Context context,String[] paks){
		List<Map<String,Object>> apps=new LinkedList<Map<String,Object>>();
		
		// Each name triggers a full fetch and scan of the installed list. Results keep the input
		// order, unknown names are skipped, repeated names give repeated entries, and an empty
		// array gives an empty list.
		for(String pak:paks){
			Map<String,Object> app = PackageUtil.getAppInfoByPak(context, pak);
			if(app!=null){
					apps.add(app);
			}
		}
		
		return apps;
	}
}
