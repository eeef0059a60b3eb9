/*
 * Reads an image resource fully into memory, turns the bytes into an AWT image and registers it
 * with the given MediaTracker under the level id so callers can wait for it. As an applet the
 * resource is looked up through PuzznicApplet's class, otherwise through the main window's class.
 * A missing resource or a read error returns null.
 */
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Grafik {

static Image loadImage(String filename, MediaTracker tracker,int level)  {
 Image myImg=null;

 try{  InputStream in=null;
 		if (PuzznicApplet.isApplet){
				in=PuzznicApplet.class.getResourceAsStream(filename);
			} else {
				in = Puzznic.thiswindow.getClass().getResourceAsStream (filename);
			}
			if (in==null){
        System.err.println("Image "+filename+" not found.");
       return null;
      }
			ByteArrayOutputStream out = new ByteArrayOutputStream ();
			byte[] buf = new byte[512];
			int len;
			try {
			  // read returns -1 at end of stream, which ends the copy; finally closes the stream
			  // even when a read fails.
			  while ((len = in.read (buf, 0, buf.length)) >= 0)
			    out.write (buf, 0, len);
			} finally { in.close(); }
			byte[] imagebytes = out.toByteArray ();
			myImg=Toolkit.getDefaultToolkit().createImage(imagebytes);


      tracker.addImage(myImg,level);
      return myImg;

    }
    catch(IOException e){
      System.err.println("Unable to read image: "+filename);
      e.printStackTrace();
    }
    return myImg;
}

}
