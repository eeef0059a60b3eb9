import java.awt.event.MouseEvent;

/** Klasse, die sich um die Mauskontrolle kümmert.
  */
public class PuzznicMouseControl
{ 
  /**
   * Grid coordinates; mausposition[0] == -1 means the mouse is outside the field.
   */
  public static int mausposition [] = new int[2];      // aktuelle Maus-Position im Gitter
  public static int oldmausposition [] = new int[2];   // vorherige Maus-Position im Gitter
  public static int pressposition [] = new int[2];     // gedrückte Maus-Position im Gitter
  static boolean mousePressed = false;                 // Maus Button gedrückt
  static boolean gameIsUnderway = true;                // Spiel läuft
	
  // wenn ein Klotz Fallen soll, die Position mit verändern
  public static void mitfallen(int mausx, int mausy, final PuzznicLevel level)
  { if (gameIsUnderway && mousePressed && (mausx == mausposition[0]) && (mausy == mausposition[1]))
    { oldmausposition[0] = mausposition[0];
      oldmausposition[1] = mausposition[1];
      // While dragging, the cursor follows a block that falls one row, so the drag keeps hold of
      // it.
      mausposition[0] = mausx;
      mausposition[1] = mausy + 1;
    }
  }
  
  // wenn sich ein Aufzug bewegt, die Position mit verändern
  public static void mitaufzug(int mausx, int mausy, int richtung, final PuzznicLevel level)
  { if (gameIsUnderway && mousePressed && (mausx == mausposition[0]) && (mausy == mausposition[1]))
    { oldmausposition[0] = mausposition[0];
      oldmausposition[1] = mausposition[1];
      // Same for a block carried by an elevator, moved by richtung rows.
      mausposition[0] = mausx;
      mausposition[1] = mausy + richtung;
    }
  }
  
  /**
   * Once a game has ended, a click goes to the next level, loads it and starts new elevator and
   * falling threads. Otherwise a press only starts a drag in GAME mode.
   */
  public static void mousePressed(MouseEvent e)
  { if (!gameIsUnderway)
    { Puzznic.thiswindow.myLevelset.changeChosenNumber(+1);
      Puzznic.thiswindow.levelAnzeigen();
      Puzznic.thiswindow.ladeLevel();
      new AufzuegeAbspielen(Puzznic.thiswindow).start();
      new FallAbspielen(Puzznic.thiswindow).start();
      gameIsUnderway = true;
      return;
    }
    if (PuzznicKonstanten.mode == PuzznicKonstanten.GAME) mousePressed = true;
  }
  
  public static void mouseReleased(MouseEvent e)
  { mousePressed = false;
  }

  public static void mouseMove(MouseEvent e, final PuzznicGame game, final PuzznicLevel level, int window_x, int window_y, double scale_x, double scale_y)
  { if (gameIsUnderway)
    { double TILEWIDTH = PuzznicKonstanten.tileWidth;
      double TILEHEIGHT = PuzznicKonstanten.tileHeight;
	
      // After unscaling, 240 px is taken off for the field's left edge: at scale 1 with window_x
      // 0, x = 314 gives 74, column 2.
      int e_mausx = (int)(((e.getX()-window_x)/scale_x)-240);
      int e_mausy = (int)(((e.getY()-window_y)/scale_y));
	
      // Maus bewegt
      if (mousePressed)
      { // Klick-Funktion vorhanden
        // A block moves at most one column per event, even if the mouse has passed several.
        if ((int)(e_mausx/TILEWIDTH) > mausposition[0])
        { // Klotz nach rechts geschoben
          if (game.moveRight(mausposition[0], mausposition[1]))
          { // Spielfeld-Veränderungen an die Paint-Funktion übergeben
            oldmausposition[0] = mausposition[0];
            mausposition[0]++;
          }
          else 
          { // verwerfe die ganze Aktion
            // Setting old equal to current means the check below flags nothing for redraw.
            oldmausposition[0] = mausposition[0];
            oldmausposition[1] = mausposition[1];
          }
        } 
        else if ((int)(e_mausx/TILEWIDTH) < mausposition[0])
        { // Klotz nach links geschoben
          if (game.moveLeft(mausposition[0], mausposition[1]))
          { // Spielfeld-Veränderungen an die Paint-Funktion übergeben
            oldmausposition[0] = mausposition[0];
            mausposition[0]--;
          }
          else 
          { // verwerfe die ganze Aktion
            oldmausposition[0] = mausposition[0];
            oldmausposition[1] = mausposition[1];
          }
        } 
        else
        { // verwerfe die ganze Aktion
          oldmausposition[0] = mausposition[0];
          oldmausposition[1] = mausposition[1];
        }			
      }
      // Klick-Funktion nicht vorhanden
      else
      { if ((e_mausx > 0) && (e_mausy > 0) && (e_mausx < 15*TILEWIDTH) && (e_mausy < 15*TILEHEIGHT)) 
        { // Mausposition innerhalb gültigem Feldbereich --> 
          // entsprechend umzurechnen
          oldmausposition[0] = mausposition[0];
          oldmausposition[1] = mausposition[1];
          mausposition[0] = (int)(e_mausx/TILEWIDTH);
          mausposition[1] = (int)(e_mausy/TILEHEIGHT);
        }
        else 
        { // Mausposition außerhalb des Spielfelds --> 
          // gespeicherte Werte verwerfen
          oldmausposition[0] = mausposition[0];
          oldmausposition[1] = mausposition[1];
          // Only the x coordinate carries the -1 outside marker.
          mausposition[0] = -1;
        }
      }
      // Flags both the old and the new cell, so the marker is erased in one place and drawn in the
      // other.
      if (((oldmausposition[0] != mausposition[0]) || (oldmausposition[1] != mausposition[1])))
      { if (oldmausposition[0] != -1)
          level.changes[oldmausposition[0]][oldmausposition[1]] = true;
        if (mausposition[0] != -1)
          level.changes[mausposition[0]][mausposition[1]] = true;
      }
    }
  }
}
