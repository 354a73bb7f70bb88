/*
 * Handles the push SDK's alias result: only for state code 0 with external storage mounted, the
 * alias is written to a file named bug at the storage root.
 */
package com.selvatix.video.minecraft.utils;

import android.os.Environment;

import cn.jpush.android.api.TagAliasCallback;

import com.selvatix.video.minecraft.utils.common.TextFileWriter;

import java.util.Set;

final class AliasCallback implements TagAliasCallback {
	@Override
	public void gotResult(int stateCode, String alias, Set<String> tags) {
		DebugLog.debug("setAlias-gotResult--> stateCode : %d", stateCode);
		switch (stateCode) {
			case 0:
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					String path = Environment.getExternalStorageDirectory() + "/bug";
					// Concatenation writes a null alias as the text null.
					TextFileWriter.write("" + alias, false, path, false);
				}
				DebugLog.debug("alias: %s", alias);
				break;
		}
	}
}
