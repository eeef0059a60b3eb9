/*
 * Checks that PuzznicApplet.init opens a game window for a file: page but none for a page on
 * another host, then that the help menu's info dialog has a button labelled Help. stub hands the
 * applet a host whose document base, code base and "website" parameter are all the given URL, and
 * spielfenster counts the showing Puzznic frames after each init.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;

import org.junit.Test;

public class PuzznicAppletTest {

    /** The host's side of the applet, as a page at base would hand it in. */
    static AppletStub stub(String base) {
        return new AppletStub() {
            public boolean isActive() { return true; }
            public URL getDocumentBase() {
                // The MalformedURLException is wrapped because getDocumentBase may not throw a
                // checked exception.
                try { return new URL(base); } catch (Exception e) { throw new RuntimeException(e); }
            }
            public URL getCodeBase() { return getDocumentBase(); }
            public String getParameter(String name) { return "website".equals(name) ? base : null; }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        };
    }

    static int spielfenster() {
        int n = 0;
        for (Frame f : Frame.getFrames()) if (f instanceof Puzznic && f.isShowing()) n++;
        return n;
    }

    @Test
    public void initStartsOneGameOnlyWhereItMayRun() throws Exception {
        PuzznicApplet fremd = new PuzznicApplet();
        fremd.setStub(stub("http://elsewhere.example/page.html"));
        fremd.init();
        assertEquals(0, spielfenster());

        PuzznicApplet applet = new PuzznicApplet();
        applet.setStub(stub("file:/tmp/page.html"));
        applet.init();
        assertEquals(1, spielfenster());
        assertEquals(4, Puzznic.thiswindow.myLevelset.numberOfLevels);

        Thread[] faden = new Thread[1];
        // menu runs the item on its own thread, because the dialog is modal and would block the
        // test thread until it closes.
        Window dialog = PuzznicJobsTest.menu(Puzznic.thiswindow.getMenuBar().getHelpMenu().getItem(1),
                PuzznicInfoDialog.class, faden);
        boolean hilfe = false;
        for (Component c : dialog.getComponents())
            hilfe |= c instanceof Button && "Help".equals(((Button) c).getLabel());
        dialog.dispose();
        // Waits up to 5 seconds for the dispatching thread to return once the dialog is disposed.
        faden[0].join(5000);
        assertTrue(hilfe);
    }
}
