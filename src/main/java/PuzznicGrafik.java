/*
 * Redraws only the dirty parts of a level. displayCoreLevel repaints the background, the tile and
 * the mouse selection marker for each cell flagged in changes, then clears that flag. displayLevel
 * then redraws the counters flagged in occuranceschanges. Both lock the level, which is the same
 * monitor PuzznicLevel's setXY and refresh use, so drawing and edits do not interleave.
 */
import java.awt.Graphics;

public class PuzznicGrafik
{

  public static void displayCoreLevel(PuzznicLevel levelBild, GrafikSet GS, int scrollverschiebex, int scrollverschiebey, boolean endmode)
  { synchronized(levelBild)
    {
      // Darstellen der Elemente des Levels
      for (int xZähler = 0; xZähler < 15; xZähler++)
      { // Hintergrund der Zeile unterhalb des Spielfelds erneuern
        // The strip below the field (pixels 555–592) has no flag of its own and reuses the
        // column's top-cell flag, so it must be checked before the inner loop clears that flag.
        if (levelBild.changes[xZähler][0])
          GS.drawBackground(xZähler*PuzznicKonstanten.tileWidth, 15*PuzznicKonstanten.tileHeight, 
                            (xZähler+1)*PuzznicKonstanten.tileWidth, 16*PuzznicKonstanten.tileHeight,
                            scrollverschiebex, scrollverschiebey, endmode);
        for (int yZähler = 0; yZähler < 15; yZähler++)
          if (levelBild.changes[xZähler][yZähler])
          { GS.drawBackground(xZähler*PuzznicKonstanten.tileWidth, yZähler*PuzznicKonstanten.tileHeight, 
                              (xZähler+1)*PuzznicKonstanten.tileWidth, (yZähler+1)*PuzznicKonstanten.tileHeight,
                              scrollverschiebex, scrollverschiebey, endmode);
              
            GS.drawImage(levelBild.getXY(xZähler, yZähler), xZähler*PuzznicKonstanten.tileWidth, yZähler*PuzznicKonstanten.tileHeight,
                         scrollverschiebex, scrollverschiebey, endmode);
            // The marker is drawn with true rather than endmode. PuzznicMouseControl flags both
            // the old and the new mouse cell, which is what brings them into this loop.
            if ((xZähler == PuzznicMouseControl.mausposition[0]) && (yZähler == PuzznicMouseControl.mausposition[1]))
              GS.drawImage(PuzznicKonstanten.auswahl, PuzznicMouseControl.mausposition[0]*PuzznicKonstanten.tileWidth, 
                           PuzznicMouseControl.mausposition[1]*PuzznicKonstanten.tileHeight,
                           scrollverschiebex, scrollverschiebey, true);
            levelBild.changes[xZähler][yZähler]=false;
          }
      }
    }
  }  
  
  public static void displayLevel(PuzznicLevel levelBild, GrafikSet GS, Graphics g, int scrollverschiebex, int scrollverschiebey, boolean endmode)
  { // Darstellen der Elemente des Levels
    synchronized(levelBild)
    { displayCoreLevel(levelBild, GS, scrollverschiebex, scrollverschiebey, endmode);
      int maxOccurance = 12;
      if (PuzznicKonstanten.mode != PuzznicKonstanten.EDITOR) maxOccurance = 8;
      boolean menuNeuZeichnen = false;
      
      for (int yZähler = 0; yZähler < maxOccurance; yZähler++)
      { int aktZähler = PuzznicKonstanten.darstellung[yZähler];      
        if (levelBild.occuranceschanges[aktZähler])
        { menuNeuZeichnen = true;
          // Each count takes two images in a two-column grid, at x = 65 + 110*(slot%2) and y = 309
          // + 40*(slot/2). Slot 3 lands at (175, 349), and a count of 14 draws n0+1 then n0+4.
          if ((levelBild.occurances[aktZähler]/10)%10 != 0)
          { GS.drawImage(PuzznicKonstanten.n0+(levelBild.occurances[aktZähler]/10)%10, 65 + 110*(yZähler%2), 309 + 40*(yZähler/2), scrollverschiebex, scrollverschiebey, g, false); 
            GS.drawImage(PuzznicKonstanten.n0+(levelBild.occurances[aktZähler])%10, 90 + 110*(yZähler%2), 309 + 40*(yZähler/2), scrollverschiebex, scrollverschiebey, g, false);
          }
          else
          { GS.drawImage(PuzznicKonstanten.n10, 65 + 110*(yZähler%2), 309 + 40*(yZähler/2), scrollverschiebex, scrollverschiebey, g, false); 
            if (levelBild.occurances[aktZähler] != 1) GS.drawImage(PuzznicKonstanten.n0+(levelBild.occurances[aktZähler])%10, 90 + 110*(yZähler%2), 309 + 40*(yZähler/2), scrollverschiebex, scrollverschiebey, g, false);
            else GS.drawImage(PuzznicKonstanten.n11, 90 + 110*(yZähler%2), 309 + 40*(yZähler/2), scrollverschiebex, scrollverschiebey, g, false);
          } 
          levelBild.occuranceschanges[aktZähler] = false;
        }  
      }


      // The window repaint through repaintit is requested only when a counter changed, not when
      // only cells did.
      if (menuNeuZeichnen) Puzznic.thiswindow.repaintit();
    }
  }  

}
