/*
 * Holds one puzzle grid with its title, author and elevator list, plus two sets of dirty flags
 * that PuzznicGrafik reads and clears: changes per cell and occuranceschanges per tile count.
 * setXY changes a cell and keeps its count, the elevator list and both flags in step, under the
 * object's lock. loadLevel and saveLevel share one stream layout: two UTF strings followed by 225
 * ints, column by column.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Level-Beschreibung des Puzzle-Spiels. Darin enthalten sind die Position aller Steine, die
  * Position der einzelnen Aufzüge und die neu zu zeichnenden Positionen.
  */
public class PuzznicLevel
{
  /**
   * Indexed [x][y], 15 columns by 16 rows. Row 15 is a wall row set by the constructor; getXY can
   * read it, but setXY, loadLevel and saveLevel never touch it.
   */
  private int struktur [][];    // Feld mit den Daten des Levels
  public int occurances []; // Häufigkeiten der jeweiligen Figuren
  public boolean changes [][];    // Muster, welche Positionen neu gezeichnet werden müssen  
  public boolean occuranceschanges []; // Muster, welche Häufigkeiten neu gezeichnet werden müssen  
  public String titel;      // Titel des Levels
  public String autor;      // Autor des Levels
  public int anzahlAufzuege; // Anzahl Aufzüge im Level
  /**
   * Has a fixed 20 slots; only the first anzahlAufzuege entries are valid.
   */
  public Aufzug aufzuege []; // Aufzugs-Array mit Informationen
  public boolean empty = false; // Level leer bzw. Editor-Level
  
  public PuzznicLevel()
  { // Level mit Werten initialisieren  
    titel = "noname";
    autor = "inkognito";
    anzahlAufzuege = 0;
    aufzuege = new Aufzug [20];    
	empty = true;
   
    // Häufigkeiten einmal darstellen
    occurances = new int[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occurances[xZähler] = 0;
    occuranceschanges = new boolean[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occuranceschanges[xZähler] = true;
    
    // Level einmaling voll neu darstellen
    changes = new boolean[15][15];
    for (int xZähler = 0; xZähler < 15; xZähler++)
      for (int yZähler = 0; yZähler < 15; yZähler++)
        changes[xZähler][yZähler] = true;
    
    struktur = new int [15][16];
    for (int xZähler = 0; xZähler < 15; xZähler++)
    { for (int yZähler = 0 ; yZähler < 15; yZähler++)
         struktur[xZähler][yZähler] = PuzznicKonstanten.bleerzeichen;
      struktur[xZähler][15] = PuzznicKonstanten.bmauer;
    }     
  }
  
  /**
   * Copies the grid, wall row included, and rebuilds each elevator as a new Aufzug, so moving
   * elevators in the copy leaves the source untouched. Counts are recomputed from the 225
   * playfield cells rather than copied, and every flag starts dirty.
   */
  public PuzznicLevel(PuzznicLevel copyLevel) 
  { // Level mit Werten initialisieren  
    titel = copyLevel.titel;
    autor = copyLevel.autor;
    anzahlAufzuege = copyLevel.anzahlAufzuege;
    aufzuege = new Aufzug [20];    

    for (int aktlauf = 0; aktlauf < anzahlAufzuege; aktlauf++)
      aufzuege[aktlauf] = new Aufzug(copyLevel.aufzuege[aktlauf].x, copyLevel.aufzuege[aktlauf].y, copyLevel.aufzuege[aktlauf].richtung);
    
	empty = copyLevel.empty;
    // Häufigkeiten einmal darstellen
    occurances = new int[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occurances[xZähler] = 0;
    occuranceschanges = new boolean[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occuranceschanges[xZähler] = true;
    
    // Level einmaling voll neu darstellen
    changes = new boolean[15][15];
    for (int xZähler = 0; xZähler < 15; xZähler++)
      for (int yZähler = 0; yZähler < 15; yZähler++)
        changes[xZähler][yZähler] = true;
    
    struktur = new int [15][16];
    for (int xZähler = 0; xZähler < 15; xZähler++)
    { for (int yZähler = 0 ; yZähler < 16; yZähler++)
      { struktur[xZähler][yZähler] = copyLevel.getXY(xZähler, yZähler);
        if (yZähler < 15) occurances[struktur[xZähler][yZähler]]++;
      }
    }     
  }
  
  /**
   * Installs a fresh all-true array instead of resetting the old one, which forces a complete
   * redraw on the next displayCoreLevel.
   */
  public void refresh()
  { // Level Positionen neu zeichnen
    synchronized(this)
    { changes = new boolean[15][15];
      for (int xZähler = 0; xZähler < 15; xZähler++)
        for (int yZähler = 0; yZähler < 15; yZähler++)
          changes[xZähler][yZähler] = true;
    }
  }
  
  /**
   * Only marks the counters dirty; displayLevel then redraws them whether or not their values
   * changed.
   */
  public void changeMode()
  {  
    synchronized(this)
    {  for (int xZähler = 0; xZähler < 13; xZähler++) occuranceschanges[xZähler] = true;
    
    }
  }

  public String getXYChar(int x, int y) {return PuzznicKonstanten.asciiRepresentation[getXY(x, y)];} 

  /**
   * Out-of-range coordinates read as empty, so neighbour checks at the border need no bounds test.
   * Row 15 returns the wall.
   */
  public int getXY(int x, int y)
  { if ((x >= 0) && (x < 15) && (y >= 0) && (y < 16)) return struktur[x][y];
    else return PuzznicKonstanten.bleerzeichen;
  } 

  /**
   * True only for tile codes 1 and 3–10, meaning the pushable wall and the eight numbered blocks,
   * inside the 15×15 playfield.
   */
  public boolean isMovable(int x, int y)
  { if ((x >= 0) && (x < 15) && (y >= 0) && (y < 15) && (struktur[x][y] >= PuzznicKonstanten.bschiebmauer) && (struktur[x][y] != PuzznicKonstanten.baufzug) && (struktur[x][y] <= PuzznicKonstanten.b8)) return true;
	else return false;
  }

  /**
   * Narrows isMovable to codes 3–10, the numbered blocks alone.
   */
  public boolean isErasable(int x, int y)
  { if ((x >= 0) && (x < 15) && (y >= 0) && (y < 15) && isMovable(x,y) && (struktur[x][y] != PuzznicKonstanten.baufzug) && (struktur[x][y] != PuzznicKonstanten.bschiebmauer)) return true;
	else return false;
  }

  public boolean isFree(int x, int y)
  { if ((x >= 0) && (x < 15) && (y >= 0) && (y < 15) && (struktur[x][y] == PuzznicKonstanten.bleerzeichen)) return true;
	else return false;
  }
  
  public void moveAufzuege()
  { synchronized(this)
    { for (int aktAufzug = 0; aktAufzug < anzahlAufzuege; aktAufzug++)  
 	    aufzuege[aktAufzug].move(this, false);
 	} 
  } 
  
  /**
   * With aufzugprüfen false the elevator list is left alone, and only the cell, the counts and the
   * flags change.
   */
  public void setXY(int x, int y, int wert, boolean aufzugprüfen)
  { // nur erlaubte Indizes benutzen
    synchronized(this)
    { if ((x >= 0) && (x < 15) && (y >= 0) && (y < 15))
      {
        // Prüfen (bei Aufzügen), ob Aufzug gelöscht wurde
	    if (aufzugprüfen && (struktur[x][y] == PuzznicKonstanten.baufzug))
	    { anzahlAufzuege--;
	      // The count is lowered first, so the freed slot is refilled by the former last entry. If
	      // the removed elevator was itself last, the loop never reaches it and the smaller count
	      // alone drops it.
	      for (int aktaufzug = 0; aktaufzug < anzahlAufzuege; aktaufzug++)
		    if (x == aufzuege[aktaufzug].x && y == aufzuege[aktaufzug].y) aufzuege[aktaufzug] = aufzuege[anzahlAufzuege];
	    }
	    
	    // Prüfen, ob neuer Aufzug hinzu
	    if (aufzugprüfen && (wert == PuzznicKonstanten.baufzug))
 	    { // Aufzug hinzufügen
 	      // At 19 elevators the call returns without touching the cell or the counts, so the new
 	      // elevator is not written into the grid.
 	      if (anzahlAufzuege >= 19) return;
   	      aufzuege[anzahlAufzuege] = new Aufzug(x, y, -1);   	    
   	      anzahlAufzuege++;
   	    }

        // The old and new tile counters are both adjusted and flagged, so displayLevel redraws
        // both numbers. Setting a cell to its own value leaves the count unchanged but still flags
        // it.
        occurances[struktur[x][y]]--;
        occurances[wert]++;
        occuranceschanges[struktur[x][y]] = true; 
        occuranceschanges[wert] = true; 
 	    struktur[x][y] = wert;
        changes[x][y] = true;
      }
    }
  }

  /**
   * Reads the title, the author and 225 tile codes, column by column, into the existing grid, and
   * rebuilds the counts, the elevators and empty. Every code must lie within 0–12, or indexing
   * occurances throws.
   */
  public void loadLevel(DataInputStream eingangsString) throws IOException
  { titel = eingangsString.readUTF(); 
    autor = eingangsString.readUTF();
    
    // Häufigkeiten einmal darstellen
    occurances = new int[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occurances[xZähler] = 0;
    occuranceschanges = new boolean[13];
    for (int xZähler = 0; xZähler < 13; xZähler++) occuranceschanges[xZähler] = true;
    
    // Level einmaling voll neu darstellen
    changes = new boolean[15][15];
    for (int xZähler = 0; xZähler < 15; xZähler++)
      for (int yZähler = 0; yZähler < 15; yZähler++)
        changes[xZähler][yZähler] = true;
 
    anzahlAufzuege = 0;
    empty = true;
    for (int xZähler = 0; xZähler < 15; xZähler++)     
      for (int yZähler = 0; yZähler < 15; yZähler++) 
      { struktur[xZähler][yZähler] = eingangsString.readInt();
        occurances[struktur[xZähler][yZähler]]++;
	    // A level stays empty unless it holds at least one numbered block; walls and elevators
	    // alone do not count.
	    if ((struktur[xZähler][yZähler] >= PuzznicKonstanten.b1) && (struktur[xZähler][yZähler] <= PuzznicKonstanten.b8)) empty = false;
	    // Elevators loaded from a stream start with richtung 1, while those added by setXY start
	    // with -1.
	    if (struktur[xZähler][yZähler] == PuzznicKonstanten.baufzug)
	    { aufzuege[anzahlAufzuege] = new Aufzug(xZähler, yZähler, 1);   	    
   	      anzahlAufzuege++;
   	    }
      }
  }
  
  public void saveLevel(DataOutputStream ausgangsString) throws IOException
  { ausgangsString.writeUTF(titel); 
    ausgangsString.writeUTF(autor);
    for (int xZähler = 0; xZähler < 15; xZähler++)     
      for (int yZähler = 0; yZähler < 15; yZähler++) 
        ausgangsString.writeInt(struktur[xZähler][yZähler]);
  }


  public String toString()
  { return new String("Author: " + autor + " --- Difficulty: " + titel);
  }
  
  public String toStringExtended()
  { return new String("Author: " + autor + "\nDifficulty: " + titel);
  }
}
