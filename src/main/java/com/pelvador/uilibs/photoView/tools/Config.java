/*
 * Keeps one process-wide save path in a static field, which stays "/temp" until setSavePath
 * replaces it.
 */
package com.pelvador.uilibs.photoView.tools;

public class Config {
    static String savePathString="/temp";

    public static void setSavePath(String savePath){
        savePathString = savePath;
    }

    public static String getSavePath(){
        return savePathString;
    }
}
