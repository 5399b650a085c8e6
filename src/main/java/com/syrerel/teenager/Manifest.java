/*
 * Holds custom permission name strings in a nested permission class; AboutMoreActivity imports
 * android.Manifest instead, so its CALL_PHONE check does not read these values.
 */
package com.syrerel.teenager;

public final class Manifest {

	public static final class permission {


		public static final String MIPUSH_RECEIVE = "com.syrerel.teenager.permission.MIPUSH_RECEIVE";

		public static final String teenager = "getui.permission.GetuiService.com.syrerel.teenager";
		public static final String C2D_MESSAGE = "com.syrerel.teenager.permission.C2D_MESSAGE";
	}
	
}
