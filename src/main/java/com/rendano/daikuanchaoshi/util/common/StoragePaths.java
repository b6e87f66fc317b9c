/*
 * Path of the app's private data folder, built once when the class loads. AppContext.init must run
 * before first use, or loading this class throws.
 */
package com.rendano.daikuanchaoshi.util.common;

import java.io.File;

public class StoragePaths
{
    public static final String dataDir =  AppContext.getContext().getFilesDir().toString() + File.separator + "HuaWuQueJK";


}
