package rpc.launcher;

import java.io.File;

public class Launcher {
	
    public static void main(String[] args){
        
        String nativesFolder = new File("lib/natives").getAbsolutePath();
        String jarFolder = new File("lib/jar").getAbsolutePath();
        
        System.setProperty("java.library.path", nativesFolder+ File.pathSeparator + jarFolder + File.pathSeparator + System.getProperty("java.library.path"));
        
        // LWJGL looks up its native libraries in this folder.
        System.setProperty("org.lwjgl.librarypath", nativesFolder);

        // Must run after the library path is set, because starting the game loads the native
        // libraries.
        Game.launchGame();
        
    }
    
}
