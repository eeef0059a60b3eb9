import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Runs against the built jar: a graphics set put in the root's files/ loads from the menu. */
public class PuzznicGrafiksetIT {

    @Test
    public void grafiksetAusDemOrdnerFiles() throws Exception {
        File f = new File("files/eigenes-it.puz").getAbsoluteFile();
        Files.copy(new File("files/grafikset.puz").toPath(), f.toPath());
        try {
            PuzznicJobsTest.start();
            Puzznic w = Puzznic.thiswindow;
            assertEquals("Load Graphics-Set", PuzznicJobsTest.datei(w.getMenuBar().getMenu(0).getItem(2), f));
            assertNotNull(w.myGrafikSet.gesamtBild);
        } finally {
            f.delete();
        }
    }
}
