/*
 * Runs a windowed level editor and player on AWT. The constructor fixes the set-up order: menus,
 * showing the window, off-screen images and graphics set, editor, game and level set, mouse
 * handlers and the two button bars, then the default level set. The static PuzznicKonstanten.mode
 * chooses between editor and game. Switching it reassigns myActiveButtonleiste, redraws the
 * 240x600 side panel through menuDarstellen and reloads the level; in game mode it also starts
 * AufzuegeAbspielen and FallAbspielen threads that are given this frame. Mouse positions are
 * scaled from the current window size back to an 800x600 layout, and the level area starts 240
 * units right of the panel.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Diese Klasse bildet die Puzznic-Anwendung. Sie ist enthält den GUI-Teil
 * (Strukturierung des GUI in Mode-Menu und Haupt-Menu, graphische Darstellung
 * der Spiellevel).
 */
public class Puzznic extends Frame {

    // Sprache
    static final int ENGLISCH = 0;
    static final int DEUTSCH = 1;

    // Version der Puzznic-Anwendung
    static final boolean vollversion = false;

    // Applet-Variablen
    public static boolean isApplet = false;
    public static Applet thisApplet = null;

    // Languageparameter
    int sprache = ENGLISCH;

    // Objekte
    boolean fallthreadrunning = false;
    /**
     * EditorModeButton clears both flags when it returns to the editor. mouseDragged skips game
     * mouse moves while fallthreadrunning is true.
     */
    boolean aufzugthreadrunning = false;
    /**
     * Static handle to the window. Listeners use it for sizes and insets, and info dialogs use it
     * as their owner.
     */
    static Puzznic thiswindow;

    PuzznicEditor myEditor;
    PuzznicGame myGame;
    PuzznicLevelset myLevelset;

    /**
     * The order below matters. show() comes before initGraphics because createImage on a frame
     * that is not yet displayable returns null. initMausListeners needs the menu and button images
     * from initGraphics, and initButtons fills the bars that initMausListeners creates.
     */
    public Puzznic() {

        thiswindow = this;
        addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent e) {

                thiswindow.hide();
                System.exit(0);
            }
        });

        // setzen der Fenstergröße
        setSize(0, 0);

        // setzen der Titelleiste
        setTitle("Puzztrix - Copyright 2002 by Sample Studio");

        // Menü erstellen
        initMenu();

        // Anzeigen des Fensters
        show();

        // Grafikeninitialisierung
        initGraphics();

        // Editor- und Game-Klasse initialisieren
        initEditorGame();
        initMausListeners();

        // Buttonleisten erstellen
        initButtons();

        // Level laden
        myLevelset.loadLevelset(
                dateiverzeichnis + "test.pzs");

        // Menü darstellen
        titelEingabe.setText(myLevelset.activeLevel.titel);
        autorEingabe.setText(myLevelset.activeLevel.autor);
        titelAnzeige.setText(myLevelset.activeLevel.titel);
        autorAnzeige.setText(myLevelset.activeLevel.autor);
        menuDarstellen();

        // Level darstellen lassen
        PuzznicGrafik.displayLevel(myLevelset.activeLevel, myGrafikSet, gMenu,
                insets().left, insets().top, true);
        // Game mode needs its animation threads from the start; in editor mode none are started.
        if (PuzznicKonstanten.mode == PuzznicKonstanten.GAME) {
            new AufzuegeAbspielen(thispuzznic).start();
            new FallAbspielen(thispuzznic).start();
        }

        // setzen der Fenstergröße
        setSize(800, 600);
    }

    public static void main(String args[]) {

        new Puzznic();
    }

    public void initEditorGame() {

        // The editor and the game share this one level set, so edits and play act on the same
        // activeLevel.
        myLevelset = new PuzznicLevelset();
        myEditor = new PuzznicEditor(myLevelset,PuzznicKonstanten.b1);
        myGame = new PuzznicGame(myLevelset, this);
    }

    public void levelsetLaden() {

        FileDialog f = new FileDialog(new Frame(), "Load Levelset",
                FileDialog.LOAD);
        f.setFile("*.pzs");
        f.setDirectory("");
        f.show();
        // Disposing the dialog's own parent frame releases both.
        f.getOwner().dispose();
        // A cancelled dialog gives a null file name, and other extensions are ignored. The steps
        // below still run then: the menu and level are redrawn, and in game mode threads are
        // started.
        if (f.getFile() != null && f.getFile().endsWith(".pzs")) {
            myLevelset.loadLevelset(f.getDirectory() + f.getFile());
        }

        // Menü darstellen
        titelEingabe.setText(myLevelset.activeLevel.titel);
        autorEingabe.setText(myLevelset.activeLevel.autor);
        titelAnzeige.setText(myLevelset.activeLevel.titel);
        autorAnzeige.setText(myLevelset.activeLevel.autor);
        menuDarstellen();

        // Level darstellen lassen
        PuzznicGrafik.displayLevel(myLevelset.activeLevel, myGrafikSet, gMenu,
                insets().left, insets().top, true);
        if (PuzznicKonstanten.mode == PuzznicKonstanten.GAME) {
            new AufzuegeAbspielen(thispuzznic).start();
            new FallAbspielen(thispuzznic).start();
        }
    }

    public void levelsetSpeichern() {

        FileDialog f = new FileDialog(new Frame(), "Save Levelset",
                FileDialog.SAVE);
        f.setFile("*.pzs");
        f.setDirectory("");
        f.show();
        f.getOwner().dispose();
        if (f.getFile() != null && f.getFile().endsWith(".pzs")) {
            myLevelset.saveLevelset(f.getDirectory() + f.getFile());
        }
    }

    /**
     * Draws the one-based number chosenNumber+1 as three digit images at x 77, 102 and 127. Digit
     * images are indexed as n0 plus the digit, and a leading place the number does not reach shows
     * n10. For example, chosenNumber 41 gives n10, n0+4, n0+2.
     */
    public void levelAnzeigen() {

        // Hundreds place, taken modulo 10, so numbers of 1000 and above wrap in this place.
        if (myLevelset.chosenNumber + 1 > 99) {
            myGrafikSet.drawImage(PuzznicKonstanten.n0 + (myLevelset.chosenNumber + 1) / 100
                    % 10, 77, 86, insets().left, insets().top, gMenu, true);
        } else {
            myGrafikSet.drawImage(PuzznicKonstanten.n10, 77, 86, insets().left, insets().top,
                    gMenu, true);
        }
        if ((myLevelset.chosenNumber + 1) > 9) {
            myGrafikSet.drawImage(PuzznicKonstanten.n0 + (myLevelset.chosenNumber + 1) / 10 % 10,
                    102, 86, insets().left, insets().top, gMenu, true);
        } else {
            myGrafikSet.drawImage(PuzznicKonstanten.n10, 102, 86, insets().left, insets().top,
                    gMenu, true);
        }
        // The units digit is always drawn, so level 1 shows n10, n10, n0+1.
        myGrafikSet.drawImage(PuzznicKonstanten.n0 + (myLevelset.chosenNumber + 1) % 10, 127, 86,
                insets().left, insets().top, gMenu, true);
    }

    /**
     * Rebuilds all three variants of both side panels from the current graphics set. Each variant
     * is the set's background, overlaid with the matching raw button image from ladeBilder, then
     * the element pictures. It must run again whenever myGrafikSet is replaced.
     */
    public void grafiksetInitialisieren() {

        for (int c3 = 0; c3 < 3; c3++) {
            editorButtons[c3] = createImage(240, 600);
            editorButtons[c3].getGraphics().drawImage(
                    myGrafikSet.hintergrund, 0, 0, this);
            editorButtons[c3].getGraphics().drawImage(
                    backupeditorButtons[c3], 0, 0, this);
            gameButtons[c3] = createImage(240, 600);
            gameButtons[c3].getGraphics().drawImage(
                    myGrafikSet.hintergrund, 0, 0, this);
            gameButtons[c3].getGraphics().drawImage(
                    backupgameButtons[c3], 0, 0, this);
        }

        try {
            // Six rows of two element pictures, 40 units apart starting at y 301. Row c1 holds
            // darstellung[2*c1] at x 23 and darstellung[2*c1+1] at x 133, so c1=2 places entries 4
            // and 5 at y 381. These positions line up with the element selector buttons in
            // initButtons.
            for (int c2 = 0; c2 < 3; c2++) {
                for (int c1 = 0; c1 < 6; c1++) {

                    myGrafikSet.drawImage(PuzznicKonstanten.darstellung[c1 * 2],
                            23, 301 + 40 * c1, insets().left, insets().top,
                            editorButtons[c2].getGraphics(), true);
                    myGrafikSet.drawImage(
                            PuzznicKonstanten.darstellung[c1 * 2 + 1], 133,
                            301 + 40 * c1, insets().left, insets().top,
                            editorButtons[c2].getGraphics(), true);
                    // The game panel shows only the first four rows, entries 0 to 7.
                    if (c1 < 4) {
                        myGrafikSet.drawImage(
                                PuzznicKonstanten.darstellung[c1 * 2], 23,
                                301 + 40 * c1, insets().left, insets().top,
                                gameButtons[c2].getGraphics(), true);
                        myGrafikSet.drawImage(
                                PuzznicKonstanten.darstellung[c1 * 2 + 1], 133,
                                301 + 40 * c1, insets().left, insets().top,
                                gameButtons[c2].getGraphics(), true);
                    }
                }
            }
        } catch (Exception e) {
            // A failure is only printed; the panels keep whatever had been drawn up to that point.
            System.out.println(e);
        }
    }

    /**
     * The chosen file name is joined to dateiverzeichnis, not to the directory picked in the
     * dialog.
     */
    public void neuesGrafiksetLaden() {

        FileDialog f = new FileDialog(new Frame(), "Load Graphics-Set",
                FileDialog.LOAD);
        f.setFile("*.puz");
        f.setDirectory("");
        f.show();
        f.getOwner().dispose();
        if (f.getFile() != null && f.getFile().endsWith(".puz")) {
            myGrafikSet = new GrafikSet(
                    dateiverzeichnis + f.getFile(), this, gHauptbild);
        }
        // Runs even when the dialog was cancelled, in which case the panels are rebuilt from the
        // unchanged set.
        grafiksetInitialisieren();

        // Menü darstellen
        menuDarstellen();

        // Level darstellen lassen
        PuzznicGrafik.displayLevel(myLevelset.activeLevel, myGrafikSet, gMenu,
                insets().left, insets().top, true);
    }

    // GUI-Variablen:
    Puzznic thispuzznic = this;
    Buttonleiste myEditorButtonleiste;
    Buttonleiste myGameButtonleiste;
    /**
     * Points at one of the two bars and receives every mouse event; a mode switch reassigns it.
     */
    Buttonleiste myActiveButtonleiste;
    TextField autorEingabe, titelEingabe;
    Label autorAnzeige, titelAnzeige;
    MenuBar menglish, mdeutsch;

    Image hauptbild;
    Image menu;
    /**
     * editorButtons and gameButtons hold the composed panels. The backup arrays keep the raw
     * button images so the panels can be rebuilt over a new background.
     */
    Image[] editorButtons;
    Image[] backupeditorButtons;
    Image[] gameButtons;
    Image[] backupgameButtons;
    Graphics gHauptbild;
    Graphics gMenu;

    GrafikSet myGrafikSet;

    /**
     * Both bars draw into the menu image, so initGraphics must have run first.
     */
    private void initMausListeners() {

        myEditorButtonleiste = new Buttonleiste(this, menu.getGraphics(),
                editorButtons);
        myGameButtonleiste = new Buttonleiste(this, menu.getGraphics(),
                gameButtons);

        if (PuzznicKonstanten.mode == PuzznicKonstanten.GAME) {
            myActiveButtonleiste = myGameButtonleiste;
        } else {
            myActiveButtonleiste = myEditorButtonleiste;
        }

        // Mausbewegung
        addMouseMotionListener(new MouseMotionAdapter() {

            public void mouseMoved(MouseEvent e) {

                // The x scale is width/800. The y scale is (height-top)/(600-top), so the title
                // bar inset is not stretched.
                PuzznicMouseControl.mouseMove(e, myGame, myLevelset
                        .activeLevel, insets().left, insets().top,
                        thiswindow.getSize().width / 800.,
                        (thiswindow.getSize().height - insets().top)
                                / (600. - insets().top));
                PuzznicGrafik.displayLevel(myLevelset.activeLevel,
                        myGrafikSet, gMenu, insets().left, insets().top, true);
                // Maps the pointer into the 800x600 layout for the button bar. For example, width
                // 1600 with left inset 0 turns x=400 into 200.
                myActiveButtonleiste.mouseMove((int) ((e.getX() - insets().left)
                        * 800. / thiswindow.getSize().width),
                        (int) ((e.getY() - insets().top) * 600. / thiswindow
                                .getSize().height), insets().left, insets().top);
            }

            public void mouseDragged(MouseEvent e) {

                double skx = thiswindow.getSize().width / 800.;
                double sky = (thiswindow.getSize().height - insets().top)
                        / (600. - insets().top);
                // posx is relative to the level area, which starts 240 units right of the panel.
                // At width 800 with left inset 4, x=300 gives 296-240=56; positions over the panel
                // give negative values.
                int posx = (int) ((e.getX() - insets().left) / skx - 240);
                int posy = (int) ((e.getY() - insets().top) / sky);

                // In editor mode a drag keeps placing the active element, treated as a press at
                // each position.
                if (PuzznicKonstanten.mode == PuzznicKonstanten.EDITOR) {
                    myEditor.mousePressed(posx, posy, e);
                }
                // Game mouse moves are ignored while a fall is animating.
                if (!fallthreadrunning) {

                    PuzznicMouseControl.mouseMove(e, myGame, myLevelset
                            .activeLevel, insets().left, insets().top,
                            skx, sky);
                }
                PuzznicGrafik.displayLevel(myLevelset.activeLevel,
                        myGrafikSet, gMenu, insets().left, insets().top, true);
            }
        });

        // Maustaste
        addMouseListener(new MouseAdapter() {

            public void mousePressed(MouseEvent e) {

                PuzznicMouseControl.mousePressed(e);
                myActiveButtonleiste.mousePress(
                        (int) ((e.getX() - insets().left) * 800.
                                / thiswindow.getSize().width), (int) ((e.getY() - insets().top)
                                * 600. / thiswindow.getSize().height),
                        insets().left, insets().top);
                double skx = thiswindow.getSize().width / 800.;
                double sky = (thiswindow.getSize().height - insets().top)
                        / (600. - insets().top);
                int posx = (int) ((e.getX() - insets().left) / skx - 240);
                int posy = (int) ((e.getY() - insets().top) / sky);

                // The level is redrawn only when the editor reports that the press changed
                // something.
                if ((PuzznicKonstanten.mode == PuzznicKonstanten.EDITOR)
                        && (myEditor.mousePressed(posx, posy, e))) {

                    PuzznicGrafik.displayLevel(myLevelset.activeLevel,
                            myGrafikSet, gMenu, insets().left, insets().top, true);
                }
            }

            public void mouseReleased(MouseEvent e) {

                PuzznicMouseControl.mouseReleased(e);
                myActiveButtonleiste.mouseRelease(
                        (int) ((e.getX() - insets().left) * 800.
                                / thiswindow.getSize().width), (int) ((e.getY() - insets().top)
                                * 600. / thiswindow.getSize().height),
                        insets().left, insets().top, e);
            }
        });

        autorEingabe = new TextField("");
        titelEingabe = new TextField("");
        add(autorEingabe);
        add(titelEingabe);

        // Null layout, so the fixed setBounds positions take effect.
        setLayout(null);
        autorEingabe.setBounds(126, 160, 105, 20);
        titelEingabe.setBounds(126, 193, 105, 20);

        autorAnzeige = new Label("");
        titelAnzeige = new Label("");
        add(autorAnzeige);
        add(titelAnzeige);
        setLayout(null);
        autorAnzeige.setBounds(126, 151, 105, 20);
        titelAnzeige.setBounds(126, 184, 105, 20);
        autorAnzeige.setBackground(new Color(21, 9, 55));
        autorAnzeige.setForeground(new Color(38, 119, 254));
        autorAnzeige.setFont(new Font("Arial", Font.BOLD, 16));
        titelAnzeige.setBackground(new Color(21, 9, 55));
        titelAnzeige.setForeground(new Color(38, 119, 254));
        titelAnzeige.setFont(new Font("Arial", Font.BOLD, 16));
        // Editor mode shows the editable fields and game mode the read-only labels; the two
        // mode-switch buttons swap them later.
        if (PuzznicKonstanten.mode == PuzznicKonstanten.EDITOR) {
            autorAnzeige.setVisible(false);
            titelAnzeige.setVisible(false);
        } else {
            autorEingabe.setVisible(false);
            titelEingabe.setVisible(false);
        }
        autorEingabe.addTextListener(new TextListener() {

            public void textValueChanged(TextEvent e) {

                // Levelgleich ändern
                myLevelset.activeLevel.autor = autorEingabe.getText();
            }
        });

        titelEingabe.addTextListener(new TextListener() {

            public void textValueChanged(TextEvent e) {

                // Levelgleich ändern
                myLevelset.activeLevel.titel = titelEingabe.getText();
            }
        });

        addComponentListener(new ComponentAdapter() {

            public void componentResized(ComponentEvent e) {

                // Rescales the four text components from their 800x600 layout positions, keeping
                // the insets unscaled. For example, at width 1600 with left inset 4, scalex is
                // 1596, x is (int)(122*1596/796.)=244 plus 4, giving 248, and the width is
                // (int)(105*1596/800.)=209.
                int scalex = thiswindow.getSize().width - thiswindow.insets().left;
                int scaley = thiswindow.getSize().height - thiswindow.insets().top;
                autorAnzeige.setBounds(
                        (int) ((126 - thiswindow.insets().left) * scalex / (800. - thiswindow
                                .insets().left))
                                + thiswindow.insets().left, (int) ((161 - thiswindow
                                .insets().top) * scaley / (600. - thiswindow
                                .insets().top))
                                + thiswindow.insets().top,
                        (int) (105 * scalex / 800.), (int) (20 * scaley / 600.));
                titelAnzeige.setBounds((int) ((126 - thiswindow.insets().left)
                        * scalex / (800. - thiswindow.insets().left))
                        + thiswindow.insets().left, (int) ((194 - thiswindow
                        .insets().top)
                        * scaley / (600. - thiswindow.insets().top))
                        + thiswindow.insets().top, (int) (105 * scalex / 800.),
                        (int) (20 * scaley / 600.));
                autorEingabe.setBounds(
                        (int) ((126 - thiswindow.insets().left) * scalex / (800. - thiswindow
                                .insets().left))
                                + thiswindow.insets().left, (int) ((161 - thiswindow
                                .insets().top) * scaley / (600. - thiswindow
                                .insets().top))
                                + thiswindow.insets().top,
                        (int) (105 * scalex / 800.), (int) (20 * scaley / 600.));
                titelEingabe.setBounds(
                        (int) ((126 - thiswindow.insets().left) * scalex / (800. - thiswindow
                                .insets().left))
                                + thiswindow.insets().left, (int) ((194 - thiswindow
                                .insets().top) * scaley / (600. - thiswindow
                                .insets().top))
                                + thiswindow.insets().top,
                        (int) (105 * scalex / 800.), (int) (20 * scaley / 600.));
                thiswindow.repaint();
            }
        });
    }

    public void ladeLevel() {

        // Both fields and labels are filled, so either mode shows the loaded title and author.
        myLevelset.loadLevel();
        // Menü darstellen
        titelEingabe.setText(myLevelset.activeLevel.titel);
        autorEingabe.setText(myLevelset.activeLevel.autor);
        titelAnzeige.setText(myLevelset.activeLevel.titel);
        autorAnzeige.setText(myLevelset.activeLevel.autor);

        // Level darstellen lassen
        PuzznicGrafik.displayLevel(myLevelset.activeLevel, myGrafikSet, gMenu,
                insets().left, insets().top, true);
    }

    private void levelTauschen(int nr1, int nr2) {

        // The active level is then reloaded, so the board and text fields follow the swap.
        myLevelset.switch2Levels(nr1, nr2);
        ladeLevel();
    }

    /**
     * The editor bar has two swap buttons that exchange the chosen level with a neighbour, two
     * buttons that move the selection, load, save, a switch to game mode, and twelve element
     * selectors. The game bar has the switch back, about, the two selection buttons and restart.
     */
    private void initButtons() {

        // EditorButtons
        myEditorButtonleiste.addButton(new MyButton(135, 241, 38, 35) {

            public void aktion(MouseEvent e) {

                // The META_MASK bit of the modifiers is set for the right mouse button, which
                // steps by 10 instead of 1.
                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    levelTauschen(myLevelset.chosenNumber, myLevelset.chosenNumber + 10);
                } else {
                    levelTauschen(myLevelset.chosenNumber, myLevelset.chosenNumber + 1);
                }
                levelAnzeigen();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(181, 241, 38, 35) {

            public void aktion(MouseEvent e) {

                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    levelTauschen(myLevelset.chosenNumber, myLevelset.chosenNumber - 10);
                } else {
                    levelTauschen(myLevelset.chosenNumber, myLevelset.chosenNumber - 1);
                }
                levelAnzeigen();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(36, 80, 34, 35) {

            public void aktion(MouseEvent e) {

                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    // Moves the selection only; the board shown is not reloaded here.
                    myLevelset.changeChosenNumber(-10);
                } else {
                    myLevelset.changeChosenNumber(-1);
                }
                levelAnzeigen();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(160, 80, 34, 35) {

            public void aktion(MouseEvent e) {

                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    myLevelset.changeChosenNumber(10);
                } else {
                    myLevelset.changeChosenNumber(1);
                }
                levelAnzeigen();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(25, 201, 87, 30) {

            public void aktion(MouseEvent e) {

                ladeLevel();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(120, 201, 87, 30) {

            public void aktion(MouseEvent e) {

                myLevelset.saveLevel();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(24, 245, 78, 28) {

            public void aktion(MouseEvent e) {

                // Titel+Autor des Auflises nicht mehr editierbar + zur Gameversion wechseln
                titelEingabe.setVisible(false);
                autorEingabe.setVisible(false);
                titelAnzeige.setVisible(true);
                autorAnzeige.setVisible(true);
                myActiveButtonleiste = myGameButtonleiste;
                // The mode must be set before changeMode and menuDarstellen, because the panel is
                // chosen by mode. The threads start only after ladeLevel, so they run on the newly
                // loaded level.
                PuzznicKonstanten.mode = PuzznicKonstanten.GAME;
                myLevelset.activeLevel.changeMode();
                menuDarstellen();
                ladeLevel();
                new AufzuegeAbspielen(thispuzznic).start();
                new FallAbspielen(thispuzznic).start();
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 300, 40, 40) {

            public void aktion(MouseEvent e) {

                // Each selector at x 22 or 132 and y 300+40k picks darstellung[2k] or [2k+1],
                // matching the picture drawn at that spot by grafiksetInitialisieren.
                myEditor.setActiveElement(PuzznicKonstanten.darstellung[0]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 300, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[1]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 340, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[2]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 340, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[3]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 380, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[4]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 380, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[5]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 420, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[6]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 420, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[7]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 460, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[8]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 460, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[9]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(22, 500, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[10]);
            }
        });

        myEditorButtonleiste.addButton(new MyButton(132, 500, 40, 40) {

            public void aktion(MouseEvent e) {

                myEditor.setActiveElement(PuzznicKonstanten.darstellung[11]);
            }
        });

        // GameButtons
        myGameButtonleiste.addButton(new EditorModeButton(this, 24, 245, 78, 28));

        // The mode switch added just above uses the same rectangle as the editor bar's game
        // switch, so one spot toggles both ways.
        myGameButtonleiste.addButton(new MyButton(138,241,69,32) {

            public void aktion(MouseEvent e) {
                new PuzznicInfoDialog(thiswindow, "About Puzztrix", true);
            }
        });
        
        myGameButtonleiste.addButton(new MyButton(36, 80, 34, 35) {

            public void aktion(MouseEvent e) {

                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    myLevelset.changeChosenNumber(-10);
                } else {
                    myLevelset.changeChosenNumber(-1);
                }
                levelAnzeigen();
                // In game mode a new selection is loaded at once, and new animation threads are
                // started for it.
                ladeLevel();
                new AufzuegeAbspielen(thispuzznic).start();
                new FallAbspielen(thispuzznic).start();
            }
        });

        myGameButtonleiste.addButton(new MyButton(160, 80, 34, 35) {

            public void aktion(MouseEvent e) {

                if ((e.getModifiers() & MouseEvent.META_MASK) != 0) {
                    myLevelset.changeChosenNumber(10);
                } else {
                    myLevelset.changeChosenNumber(1);
                }
                levelAnzeigen();
                ladeLevel();
                new AufzuegeAbspielen(thispuzznic).start();
                new FallAbspielen(thispuzznic).start();

            }
        });

        myGameButtonleiste.addButton(new MyButton(25, 201, 87, 30) {

            public void aktion(MouseEvent e) {

                // Restart: reloads the current level and starts new threads.
                ladeLevel();
                new AufzuegeAbspielen(thispuzznic).start();
                new FallAbspielen(thispuzznic).start();
            }
        });

    }

    /**
     * Builds an English and a German menu bar; the language items swap which one is installed, and
     * the English bar is installed first.
     */
    private void initMenu() {

        menglish = new MenuBar();
        Menu m1e = new Menu("File");
        Menu m2e = new Menu("Language");
        Menu m3e = new Menu("?");
        menglish.add(m1e);
        menglish.add(m2e);
        menglish.setHelpMenu(m3e);

        MenuItem me1 = new MenuItem("Load Levelset");
        MenuItem me2 = new MenuItem("Save Levelset");
        MenuItem me3 = new MenuItem("Load Graphics-Set");
        me3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                neuesGrafiksetLaden();
            }
        });
        me1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                levelsetLaden();
            }
        });
        me2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                levelsetSpeichern();
            }
        });
        m1e.add(me1);
        m1e.add(me2);
        m1e.add(me3);
        MenuItem me4 = new MenuItem("German");
        me4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                setMenuBar(mdeutsch);
            }
        });
        MenuItem me5 = new MenuItem("English");
        m2e.add(me4);
        m2e.add(me5);
        MenuItem me6 = new MenuItem("Help");
        MenuItem me7 = new MenuItem("Info");
        me7.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                new PuzznicInfoDialog(thiswindow, "About Puzztrix", true);
            }
        });
        m3e.add(me6);
        m3e.add(me7);
        setMenuBar(menglish);

        mdeutsch = new MenuBar();
        Menu m1d = new Menu("Datei");
        Menu m2d = new Menu("Sprache");
        Menu m3d = new Menu("?");
        mdeutsch.add(m1d);
        mdeutsch.add(m2d);
        mdeutsch.setHelpMenu(m3d);

        MenuItem md1 = new MenuItem("Lade Levelset");
        MenuItem md2 = new MenuItem("Lade Grafikset");
        MenuItem md3 = new MenuItem("Speichere Levelset");
        // Die deutschen Einträge tun dasselbe wie die englischen.
        md1.addActionListener(me1.getActionListeners()[0]);
        md2.addActionListener(me3.getActionListeners()[0]);
        md3.addActionListener(me2.getActionListeners()[0]);
        m1d.add(md1);
        m1d.add(md3);
        m1d.add(md2);
        MenuItem md4 = new MenuItem("Englisch");
        md4.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                setMenuBar(menglish);
            }
        });
        MenuItem md5 = new MenuItem("Deutsch");
        m2d.add(md5);
        m2d.add(md4);
        MenuItem md6 = new MenuItem("Hilfe");
        MenuItem md7 = new MenuItem("Info");
        md7.addActionListener(me7.getActionListeners()[0]);
        m3d.add(md6);
        m3d.add(md7);
    }

    /**
     * Relative prefix for the default level set, the graphics set and the panel images.
     */
    String dateiverzeichnis = "files/";

    private void initGraphics() {

        // Bilder initialisieren
        hauptbild = createImage(555, 555);
        menu = createImage(240, 600);
        gHauptbild = hauptbild.getGraphics();
        gMenu = menu.getGraphics();

        // The raw button images must be loaded before grafiksetInitialisieren composes them.
        ladeBilder();
        myGrafikSet = new GrafikSet(
                dateiverzeichnis + "grafikset.puz", this, gHauptbild);
        grafiksetInitialisieren();
    }

    private void ladeBilder() {

        // Six images share one MediaTracker with ids 0 to 5. waitForAll blocks until each has
        // finished loading or failed; an interrupt is only printed.
        MediaTracker trac = new MediaTracker(this);

        backupeditorButtons = new Image[3];
        backupgameButtons = new Image[3];
        backupeditorButtons[0] = Grafik.loadImage(
                dateiverzeichnis + "editorhintergrund1.gif", trac, 0);
        backupeditorButtons[1] = Grafik.loadImage(
                dateiverzeichnis + "editorhintergrund2.gif", trac, 1);
        backupeditorButtons[2] = Grafik.loadImage(
                dateiverzeichnis + "editorhintergrund3.gif", trac, 2);
        backupgameButtons[0] = Grafik.loadImage(
                dateiverzeichnis + "gamehintergrund1.gif", trac, 3);
        backupgameButtons[1] = Grafik.loadImage(
                dateiverzeichnis + "gamehintergrund2.gif", trac, 4);
        backupgameButtons[2] = Grafik.loadImage(
                dateiverzeichnis + "gamehintergrund3.gif", trac, 5);

        try {
            trac.waitForAll();
        } catch (InterruptedException e) {
            System.out.println(e);
        }
        // Only the arrays are created here; grafiksetInitialisieren fills them.
        editorButtons = new Image[3];
        gameButtons = new Image[3];
    }

    // Methoden
    public void menuDarstellen() {

        // Only variant 0 of the panel for the mode is drawn here. The level number is then drawn
        // over it, and the frame is repainted.
        switch (PuzznicKonstanten.mode) {

            case PuzznicKonstanten.EDITOR:

                gMenu.drawImage(editorButtons[0], 0, 0, this);
                break;

            case PuzznicKonstanten.GAME:

                gMenu.drawImage(gameButtons[0], 0, 0, this);
                break;
        }
        levelAnzeigen();

        repaint();
    }

    public void drawMenu(Graphics g) {

        // Scales the 240x600 panel to 240/800 of the window width and the full height; at width
        // 1000 it becomes 300 wide.
        g.drawImage(menu, insets().left, insets().top, insets().left
                + (int) (getSize().width / 800. * 240), insets().top
                + getSize().height, 0, 0, menu.getWidth(this), menu
                .getHeight(this), this);
    }

    public void paint(Graphics g) {

        drawMenu(g);
        // The level is refreshed before it is drawn onto the panel image.
        myLevelset.activeLevel.refresh();
        PuzznicGrafik.displayLevel(myLevelset.activeLevel, myGrafikSet, gMenu,
                insets().left, insets().top, true);
    }

    public void repaintit() {

        // Same drawing as drawMenu, but on a Graphics fetched and disposed here, for redraws
        // outside paint.
        Graphics g = getGraphics();
        g.drawImage(menu, insets().left, insets().top, insets().left
                + (int) (getSize().width / 800. * 240), insets().top
                + getSize().height, 0, 0, menu.getWidth(this), menu
                .getHeight(this), this);
        g.dispose();
    }

    public void update(Graphics g) {

        // Calls paint directly, skipping the background clear that Component.update does by
        // default, so the frame does not flash on repaint.
        paint(g);
    }

    public void destroy() {

        // Releases resources held by the two off-screen images.
        menu.flush();
        hauptbild.flush();
    }
}
