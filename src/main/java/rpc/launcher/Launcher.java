package rpc.launcher;

import java.io.File;
import java.lang.reflect.Field;

public class Launcher {
	
    public static void main(String[] args) throws NoSuchFieldException, 
    											  SecurityException, 
    											  IllegalArgumentException,
    											  IllegalAccessException{
        
        String nativesFolder = new File("lib/natives").getAbsolutePath();
        String jarFolder = new File("lib/jar").getAbsolutePath();
        
        System.setProperty("java.library.path", nativesFolder+ ";" + jarFolder + ";" + System.getProperty("java.library.path"));
        
        // LWJGL looks up its native libraries in this folder.
        System.setProperty("org.lwjgl.librarypath", nativesFolder);

        // Forces the class loader to re-read java.library.path
        Field sysPathsField = ClassLoader.class.getDeclaredField("sys_paths");
        sysPathsField.setAccessible(true);
        sysPathsField.set(null, null);
        
        // Must run after the library path and the sys_paths reset, because starting the game loads
        // the native libraries.
        Game.launchGame();
        
    }
    
}
