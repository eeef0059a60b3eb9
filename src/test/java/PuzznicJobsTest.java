/*
 * Drives the one game window opened by Puzznic.main through synthetic mouse events, menu
 * ActionEvents and direct calls on its game, level and levelset objects. Every test shares the
 * window in w and the static mode flags, so game tests begin with level, which leaves the editor,
 * reloads files/test.pzs and restarts a chosen level. maus, klick and schiebe turn layout
 * coordinates into events, ruhe waits for falling to stop, and menu and datei run modal dialogs on
 * a side thread and then close them from the test thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.FileDialog;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs of the game window, driven through its own listeners, button bars and menus. */
public class PuzznicJobsTest {

    /**
     * Set once in start and read by every helper.
     */
    static Puzznic w;

    @BeforeClass
    public static void start() throws Exception {
        // MouseEvent's class set-up takes the toolkit's lock: done before the window exists, it
        // can't meet the toolkit thread waiting for the same set-up.
        Class.forName("java.awt.event.MouseEvent");
        Puzznic.main(null);
        w = Puzznic.thiswindow;
    }

    /**
     * Read afresh on each call, since tests and the game put new level objects in activeLevel.
     */
    static PuzznicLevel akt() {
        return w.myLevelset.activeLevel;
    }

    /** A mouse event at x, y of the 800x600 layout, sent to the window's listeners. */
    static void maus(int id, int x, int y, int taste) {
        // Buttons 1 and 3 map to their down masks, and any other value gives no modifier; drags
        // pass button 0 and carry the held button only in the mask.
        int mods = taste == 3 ? InputEvent.BUTTON3_DOWN_MASK : taste == 1 ? InputEvent.BUTTON1_DOWN_MASK : 0;
        // The insets are added so 0,0 is the top-left of the 800x600 layout inside the frame
        // border.
        w.dispatchEvent(new MouseEvent(w, id, System.currentTimeMillis(), mods, x + w.insets().left,
                y + w.insets().top, 1, false, id == MouseEvent.MOUSE_DRAGGED ? 0 : taste));
    }

    static void klick(int x, int y, int taste) {
        // The move comes first so that listeners tracking the pointer see the cell before the
        // press.
        maus(MouseEvent.MOUSE_MOVED, x, y, 0);
        maus(MouseEvent.MOUSE_PRESSED, x, y, taste);
        maus(MouseEvent.MOUSE_RELEASED, x, y, taste);
    }

    static void warte(BooleanSupplier b) throws Exception {
        // Polls at most 200 times, 25 ms apart, so a condition still false after about 5 seconds
        // fails the test.
        for (int i = 0; i < 200 && !b.getAsBoolean(); i++) Thread.sleep(25);
        assertTrue(b.getAsBoolean());
    }

    static void ruhe() throws Exception {
        // The fixed pause before polling gives the last event's effects time to start before
        // fallthreadrunning is checked.
        Thread.sleep(150);
        warte(() -> !w.fallthreadrunning);
    }

    /** Drags the block in cell x, y cell by cell to column nach. */
    static void schiebe(int x, int y, int nach) throws Exception {
        // Cells are 37 pixels square, with column x at 258 + x*37 and row y at y*37 + 18; for
        // example cell 9,12 is at 591,462.
        int py = y * 37 + 18;
        ruhe();
        maus(MouseEvent.MOUSE_MOVED, 258 + x * 37, py, 0);
        maus(MouseEvent.MOUSE_PRESSED, 258 + x * 37, py, 1);
        // Steps one column per drag, with ruhe between steps; schiebe(5, 12, 7) sends drags at
        // columns 6 and 7 and then releases at 7.
        while (x != nach) {
            x += x < nach ? 1 : -1;
            ruhe();
            maus(MouseEvent.MOUSE_DRAGGED, 258 + x * 37, py, 1);
        }
        maus(MouseEvent.MOUSE_RELEASED, 258 + x * 37, py, 1);
        ruhe();
    }

    /** Game mode with level nr of files/test.pzs, restarted by the game bar. */
    static void level(int nr) throws Exception {
        if (PuzznicKonstanten.mode == PuzznicKonstanten.EDITOR) klick(60, 258, 1);
        // Outside a running game, a click at 500,300 is needed before play, as after a level ends
        // in spielen.
        if (!PuzznicMouseControl.gameIsUnderway) klick(500, 300, 1);
        w.myLevelset.loadLevelset("files/test.pzs");
        w.myLevelset.chosenNumber = nr;
        klick(60, 215, 1);
        ruhe();
    }

    /** Runs a menu item's action, which opens a modal dialog, and returns that dialog. */
    static Window menu(MenuItem item, Class<?> art, Thread[] faden) throws Exception {
        // The action is dispatched on a new thread because it shows a modal dialog, which blocks
        // its caller until the dialog closes.
        faden[0] = new Thread(() -> item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "")));
        faden[0].start();
        Window[] d = new Window[1];
        // Scans all windows each poll; if several showing windows match, the last one found is
        // returned.
        warte(() -> {
            for (Window f : Window.getWindows())
                if (art.isInstance(f) && f.isShowing()) d[0] = f;
            return d[0] != null;
        });
        return d[0];
    }

    /** Chooses file in the file dialog that the item opens; returns the dialog's title. */
    static String datei(MenuItem item, File datei) throws Exception {
        Thread[] faden = new Thread[1];
        FileDialog d = (FileDialog) menu(item, FileDialog.class, faden);
        // Sets the directory and name on the showing dialog, and hiding it returns from the modal
        // show, so the action reads them as the chosen file.
        d.setDirectory(datei.getParent() + "/");
        d.setFile(datei.getName());
        d.setVisible(false);
        // Joining lets the load or save finish before the caller checks its result.
        faden[0].join(5000);
        return d.getTitle();
    }

    @Test
    public void spielen() throws Exception {
        level(0);
        schiebe(9, 12, 8);
        // After the first drag the test waits for cells 7,12 and 8,12 both to hold 11 before
        // moving on.
        warte(() -> akt().getXY(7, 12) == 11 && akt().getXY(8, 12) == 11);
        schiebe(5, 12, 7);
        assertEquals(3, akt().getXY(7, 12));
        schiebe(11, 12, 8);
        // The third drag ends the level; the click at 500,300 then leads to the level titled
        // Sliding Wall.
        warte(() -> !PuzznicMouseControl.gameIsUnderway);
        klick(500, 300, 1);
        assertEquals("Sliding Wall", akt().titel);
        schiebe(5, 11, 6);
        warte(() -> akt().getXY(6, 12) == 1);
    }

    @Test
    public void aufzugTraegtBlock() throws Exception {
        level(2);
        // Clears the lift flag and pauses, then steps the lifts by hand with moveAufzuege until
        // the first lift is at row 11.
        w.aufzugthreadrunning = false;
        Thread.sleep(700);
        while (akt().aufzuege[0].y != 11) akt().moveAufzuege();
        schiebe(4, 10, 5);
        assertEquals(5, akt().getXY(5, 10));
        // Each moveAufzuege call here moves the block at column 5 down one row along with the
        // lift, from row 10 to 11.
        akt().moveAufzuege();
        assertEquals(2, akt().getXY(5, 12));
        assertEquals(5, akt().getXY(5, 11));
        akt().moveAufzuege();
        // Runs the falling directly, then waits for the game to end with no cell of value 5 left.
        new FallAbspielen(w).start();
        warte(() -> !PuzznicMouseControl.gameIsUnderway);
        assertEquals(0, akt().occurances[5]);
        klick(500, 300, 1);
    }

    @Test
    public void schiebeRegeln() throws Exception {
        level(0);
        // A fresh level replaces the active one, so only the cells set below are on the grid.
        PuzznicLevel l = new PuzznicLevel();
        w.myLevelset.activeLevel = l;
        l.setXY(0, 14, 3, true);
        l.setXY(14, 14, 4, true);
        l.setXY(5, 5, 3, true);
        l.setXY(7, 14, 5, true);
        l.setXY(8, 14, 6, true);
        l.setXY(7, 13, 5, true);
        l.setXY(10, 14, 1, true);
        l.setXY(10, 13, 1, true);
        // Moves off the grid edges at columns 0 and 14 and the other blocked cases return false;
        // the two true moves shift a block by one column.
        assertFalse(w.myGame.moveLeft(0, 14));
        assertFalse(w.myGame.moveRight(14, 14));
        assertFalse(w.myGame.moveRight(5, 5));
        assertFalse(w.myGame.moveRight(7, 14));
        assertFalse(w.myGame.moveRight(7, 13));
        assertFalse(w.myGame.moveLeft(7, 13));
        assertTrue(w.myGame.moveLeft(10, 13));
        ruhe();
        // The block moved left from 10,13 ends at 9,14 once ruhe has waited for it to fall.
        assertEquals(1, l.getXY(9, 14));
        assertTrue(w.myGame.moveRight(0, 14));
        assertEquals(3, l.getXY(1, 14));
        ruhe();
    }

    @Test
    public void aufloesenUndFallen() throws Exception {
        level(0);
        w.aufzugthreadrunning = false;
        PuzznicLevel l = new PuzznicLevel();
        l.empty = false;
        w.myLevelset.activeLevel = l;
        // Three 3s in a row and a vertical pair of 4s are removed by aufloesen(false), which
        // leaves the lone 5s and the 1s unchanged.
        for (int x = 0; x < 3; x++) l.setXY(x, 14, 3, true);
        l.setXY(5, 14, 4, true);
        l.setXY(5, 13, 4, true);
        l.setXY(8, 14, 5, true);
        l.setXY(9, 10, 5, true);
        l.setXY(12, 14, 1, true);
        l.setXY(13, 14, 1, true);
        assertTrue(w.myGame.aufloesen(false));
        for (int x = 0; x < 3; x++) assertEquals(11, l.getXY(x, 14));
        assertEquals(11, l.getXY(5, 13));
        assertEquals(5, l.getXY(9, 10));
        assertEquals(1, l.getXY(12, 14));
        // Each fallen call moves blocks down one row, so the 5 at 9,10 is at 9,11 after one call
        // and at 9,14 once fallen returns false.
        assertTrue(w.myGame.fallen());
        assertEquals(5, l.getXY(9, 11));
        while (w.myGame.fallen()) ;
        assertEquals(5, l.getXY(9, 14));
        assertTrue(w.myGame.aufloesen(true));
        assertFalse(PuzznicMouseControl.gameIsUnderway);
        klick(500, 300, 1);
    }

    @Test
    public void spielleiste() throws Exception {
        level(0);
        klick(175, 95, 1);
        assertEquals("Sliding Wall", akt().titel);
        klick(175, 95, 3);
        assertEquals(3, w.myLevelset.chosenNumber);
        klick(50, 95, 3);
        assertEquals(0, w.myLevelset.chosenNumber);
        // The restart at 60,215 puts back the cell changed here, so restarting reloads the level
        // from the set and not from the active copy.
        akt().setXY(5, 12, 11, true);
        klick(60, 215, 1);
        assertEquals(3, akt().getXY(5, 12));
        klick(60, 258, 1);
        assertEquals(PuzznicKonstanten.EDITOR, PuzznicKonstanten.mode);
        assertTrue(w.titelEingabe.isVisible());
        assertFalse(w.titelAnzeige.isVisible());
    }

    @Test
    public void editor() throws Exception {
        level(0);
        klick(60, 258, 1);
        // The click at 42,360 picks the tool; a left click then places 5, a right click sets 11,
        // and a press-drag-release fills every cell passed.
        klick(42, 360, 1);
        klick(258 + 2 * 37, 18 + 3 * 37, 1);
        assertEquals(5, akt().getXY(2, 3));
        klick(258 + 2 * 37, 18 + 3 * 37, 3);
        assertEquals(11, akt().getXY(2, 3));
        maus(MouseEvent.MOUSE_PRESSED, 258 + 4 * 37, 18 + 4 * 37, 1);
        maus(MouseEvent.MOUSE_DRAGGED, 258 + 5 * 37, 18 + 4 * 37, 1);
        maus(MouseEvent.MOUSE_RELEASED, 258 + 5 * 37, 18 + 4 * 37, 1);
        assertEquals(5, akt().getXY(4, 4));
        assertEquals(5, akt().getXY(5, 4));
        w.titelEingabe.setText("Neu");
        warte(() -> "Neu".equals(akt().titel));
        // The click at 160,215 stores the edited level in levels[0], so the later restart at
        // 60,215 brings back the 5 at 4,4 and the title.
        klick(160, 215, 1);
        assertEquals(5, w.myLevelset.levels[0].getXY(4, 4));
        klick(258 + 4 * 37, 18 + 4 * 37, 3);
        klick(60, 215, 1);
        assertEquals(5, akt().getXY(4, 4));
        assertEquals("Neu", w.titelEingabe.getText());
        // The click at 150,258 selects index 1, where the edited level now stands, while levels[0]
        // keeps its old title.
        klick(150, 258, 1);
        assertEquals(1, w.myLevelset.chosenNumber);
        assertEquals("Neu", w.myLevelset.levels[1].titel);
        assertEquals("Sliding Wall", w.myLevelset.levels[0].titel);
        klick(60, 258, 1);
        assertEquals(PuzznicKonstanten.GAME, PuzznicKonstanten.mode);
        assertTrue(w.titelAnzeige.isShowing());
        assertEquals("Neu", w.titelAnzeige.getText());
    }

    @Test
    public void dateiMenu() throws Exception {
        level(0);
        MenuItem laden = w.getMenuBar().getMenu(0).getItem(0);
        MenuItem speichern = w.getMenuBar().getMenu(0).getItem(1);
        File f = File.createTempFile("levels", ".pzs");
        f.deleteOnExit();
        // level(0) loads files/test.pzs, so after one added level the saved file starts with a
        // count of 4.
        w.myLevelset.addLevel(new PuzznicLevel());
        assertEquals("Save Levelset", datei(speichern, f));
        DataInputStream in = new DataInputStream(new FileInputStream(f));
        assertEquals(4, in.readInt());
        in.close();
        w.myLevelset.levels[0].titel = "anders";
        assertEquals("Load Levelset", datei(laden, f));
        assertEquals(4, w.myLevelset.numberOfLevels);
        assertEquals("Warm-up", w.titelAnzeige.getText());
        w.myLevelset.levels[1].titel = "bleibt";
        // A file that does not exist leaves the loaded set unchanged.
        datei(laden, new File(f.getParent(), "fehlt.pzs"));
        assertEquals("bleibt", w.myLevelset.levels[1].titel);
        // A file cut short in its first level fails to load and keeps the set.
        File kurz = File.createTempFile("kurz", ".pzs");
        kurz.deleteOnExit();
        // The file keeps only its first 300 bytes.
        Files.write(kurz.toPath(), Arrays.copyOf(Files.readAllBytes(f.toPath()), 300));
        datei(laden, kurz);
        assertEquals("bleibt", w.myLevelset.levels[1].titel);
        assertEquals(4, w.myLevelset.numberOfLevels);
    }

    @Test
    public void sprache() throws Exception {
        // Item 0 of menu 1 switches to the German menu bar, whose file items are checked below;
        // item 1 of that bar switches back to English.
        w.getMenuBar().getMenu(1).getItem(0).dispatchEvent(new ActionEvent(w, ActionEvent.ACTION_PERFORMED, ""));
        assertSame(w.mdeutsch, w.getMenuBar());
        MenuItem[] datei = new MenuItem[3];
        for (int i = 0; i < 3; i++) datei[i] = w.mdeutsch.getMenu(0).getItem(i);
        File f = new File("files/test.pzs").getAbsoluteFile();
        GrafikSet alt = w.myGrafikSet;
        assertEquals("Load Levelset", datei(datei[0], f));
        assertEquals("Save Levelset", datei(datei[1], File.createTempFile("levels", ".pzs")));
        assertEquals("Load Graphics-Set", datei(datei[2], new File(f.getParent(), "grafikset.puz")));
        assertNotSame(alt, w.myGrafikSet);
        Thread[] faden = new Thread[1];
        menu(w.mdeutsch.getHelpMenu().getItem(1), PuzznicInfoDialog.class, faden).dispose();
        faden[0].join(5000);
        w.mdeutsch.getMenu(1).getItem(1).dispatchEvent(new ActionEvent(w, ActionEvent.ACTION_PERFORMED, ""));
        assertSame(w.menglish, w.getMenuBar());
        menu(w.menglish.getHelpMenu().getItem(1), PuzznicInfoDialog.class, faden).dispose();
        faden[0].join(5000);
    }

    @Test
    public void mausUeberUnteremRand() throws Exception {
        level(0);
        maus(MouseEvent.MOUSE_MOVED, 400, 580, 0);
        // A pointer at y 580, below the grid, sets mausposition[0] to -1.
        assertEquals(-1, PuzznicMouseControl.mausposition[0]);
    }

    @Test
    public void levelsetVerwalten() {
        // A new set holds one level; addLevel adds a copy and not the given object, so
        // numberOfLevels becomes 2.
        PuzznicLevelset set = new PuzznicLevelset();
        PuzznicLevel a = new PuzznicLevel();
        a.titel = "a";
        set.addLevel(a);
        assertEquals(2, set.numberOfLevels);
        PuzznicLevel kopie = set.levels[1];
        assertNotSame(a, kopie);
        assertEquals("a", kopie.titel);
        // moveLevel with 1 moves a level one place toward the front and returns false for a level
        // already at the front or not in the set.
        assertTrue(set.moveLevel(kopie, 1));
        assertSame(kopie, set.levels[0]);
        assertFalse(set.moveLevel(kopie, 1));
        assertFalse(set.moveLevel(a, -1));
        assertEquals(2, set.levelsCondensed().size());
        assertSame(kopie, set.levelsCondensed().elementAt(0));
        // After the delete, the slot left behind holds a level titled "noname".
        set.deleteLevel(kopie);
        assertEquals(1, set.numberOfLevels);
        assertNotSame(kopie, set.levels[0]);
        assertEquals("noname", set.levels[1].titel);
    }
}
