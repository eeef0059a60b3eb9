/*
 * Starts the game through main and checks the window's title, width and game mode. It then reads
 * files/test.pzs with a DataInputStream: first the level count, then the first level's title, its
 * author, and 15 by 15 ints, each compared with the active level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.FileInputStream;

import org.junit.Test;

public class PuzznicStartTest {

    @Test
    public void mainOpensGameWindowWithTestLevelset() throws Exception {
        Puzznic.main(null);
        Puzznic w = Puzznic.thiswindow;
        assertTrue(w.isShowing());
        assertEquals("Puzztrix - Copyright 2002 by Sample Studio", w.getTitle());
        assertEquals(800, w.getSize().width);
        assertEquals(PuzznicKonstanten.GAME, PuzznicKonstanten.mode);

        DataInputStream in = new DataInputStream(new FileInputStream("files/test.pzs"));
        assertEquals(in.readInt(), w.myLevelset.numberOfLevels);
        PuzznicLevel level = w.myLevelset.activeLevel;
        assertEquals(in.readUTF(), level.titel);
        assertEquals(in.readUTF(), level.autor);
        // The cells are read column by column, with x in the outer loop, so each y changes
        // fastest.
        for (int x = 0; x < 15; x++)
            for (int y = 0; y < 15; y++)
                assertEquals(in.readInt(), level.getXY(x, y));
        in.close();
    }
}
