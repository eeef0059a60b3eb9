/*
 * Keeps up to 1000 level slots, of which the first numberOfLevels count, plus activeLevel, a
 * working copy of the slot at chosenNumber. Levels pass between the slots and the working copy
 * only through the copy constructor, so edits to activeLevel reach the set only through saveLevel.
 * loadLevelset and saveLevelset read and write the whole set as one int count followed by each
 * level's serialized form.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/** Puzzle-Sammlung, in der alle Levels enthalten sind. Diese Levels können jederzeit verändert 
  * oder geladen werden.*/
public class PuzznicLevelset
{ PuzznicLevel activeLevel;
  PuzznicLevel levels [];
  int chosenNumber = 0;  
  /**
   * The constructor sets this to 1; loading or saving a set replaces it.
   */
  int numberOfLevels = 200;

  public PuzznicLevelset()
  { levels = new PuzznicLevel [1000];
    for (int aktlauf = 0; aktlauf < 1000; aktlauf++) levels[aktlauf] = new PuzznicLevel();
    activeLevel = new PuzznicLevel(levels[0]);               
    numberOfLevels = 1;            
  }

  public void loadLevel()
  { activeLevel = new PuzznicLevel(this.levels[this.chosenNumber]);               
  }
  
  /**
   * Saving into the last counted slot grows the set by one. With count 1 and slot 0 the count
   * becomes 2, exposing a fresh empty slot to edit next.
   */
  public void saveLevel()
  { this.levels[this.chosenNumber] = new PuzznicLevel(activeLevel);
    
    if (chosenNumber == (numberOfLevels-1)) 
      this.numberOfLevels++;
  }

  /**
   * Clamps the result to 0 … numberOfLevels-1. With 5 levels, stepping +1 from slot 4 stays at 4.
   */
  public void changeChosenNumber(int chosenAdditive)
  { this.chosenNumber+=chosenAdditive;
    if (this.chosenNumber > (numberOfLevels - 1)) this.chosenNumber = numberOfLevels - 1;
    if (this.chosenNumber < 0) this.chosenNumber = 0;
  }

  /**
   * Rejects indices outside the counted levels. On success it swaps the two slots and makes level2
   * the chosen one.
   */
  public boolean switch2Levels(int level1, int level2)
  { if (((level1 < 0) || (level2 < 0)) || (level1 > (numberOfLevels - 1)) || (level2 > (numberOfLevels - 1)))
      return false;
    PuzznicLevel puffer = levels[level2];
    levels[level2] = levels[level1];
    levels[level1] = puffer;
	  
    chosenNumber = level2;
    return true;
  }



  private boolean moveLevel(int einLevel, int richtung)
  {  
    // A positive richtung moves a level toward index 0, so a level at slot 3 with richtung 1 swaps
    // with slot 2. A richtung of zero does nothing and reports success.
    if (richtung > 0) return switch2Levels(einLevel, einLevel-1);
    if (richtung < 0) return switch2Levels(einLevel, einLevel+1);
    return true;
  }

  /**
   * Finds the level by reference identity, so a copy of it is not found.
   */
  public boolean moveLevel(PuzznicLevel einLevel, int richtung)
  {  for (int aktlauf = 0; aktlauf < numberOfLevels; aktlauf++)
  	   if (einLevel == levels[aktlauf]) return moveLevel(aktlauf,richtung);
     return false;
  }

  public Vector levelsCondensed()
  { Vector erg = new Vector();
  	for (int aktlauf = 0; aktlauf < numberOfLevels; aktlauf++) erg.addElement(levels[aktlauf]);
  	return erg;
  }
  
  public void addLevel(PuzznicLevel einLevel)
  { this.levels[numberOfLevels++] = new PuzznicLevel(einLevel);
  }
  
  /**
   * Shifts the later levels down one slot and puts a new empty level into the freed last slot, so
   * every one of the 1000 slots stays non-null.
   */
  private void deleteLevel(int dieLevelNummer)
  { this.numberOfLevels--;
    for (int aktlauf = dieLevelNummer; aktlauf < numberOfLevels; aktlauf++)
      this.levels[aktlauf] = this.levels[aktlauf+1];
    this.levels[numberOfLevels] = new PuzznicLevel();   
  }
  
  public void deleteLevel(PuzznicLevel einLevel)
  {  for (int aktlauf = 0; aktlauf < numberOfLevels; aktlauf++)
  	   if (einLevel == levels[aktlauf])
  	   { deleteLevel(aktlauf);
	     return;
  	   }
     return;
  }
  
  public boolean loadLevelset(String name)
  { DataInputStream eingangsString = null;
    try
    { if (PuzznicApplet.isApplet)
      { eingangsString = new DataInputStream(new BufferedInputStream(getClass().getResourceAsStream(name)));
      }
      else eingangsString = new DataInputStream(new BufferedInputStream(new FileInputStream(name)));
    
      // The set is read into fresh slots, so levels from a longer previous set don't linger and a
      // failed load keeps the current set.
      PuzznicLevel neueLevels [] = new PuzznicLevel [1000];
      for (int aktlauf = 0; aktlauf < 1000; aktlauf++) neueLevels[aktlauf] = new PuzznicLevel();
          
      // The count read from the stream decides how many levels are read; slots beyond it keep
      // their new empty levels.
      int neueAnzahl = eingangsString.readInt();		
      for (int aktlauf = 0; aktlauf < neueAnzahl; aktlauf++)
      { neueLevels[aktlauf].loadLevel(eingangsString);
      }
      eingangsString.close();
      levels = neueLevels;
      numberOfLevels = neueAnzahl;
    }
    catch (FileNotFoundException e)
    { System.out.println("Could not open file");
      return false;
    }
    catch (IOException e)
    { System.out.println("IOException occured! (" + e.getMessage() + ")");
      try { eingangsString.close(); } catch (IOException e2) {}
      return false;
    }
    // The working copy is rebuilt from the new set at the unchanged chosenNumber.
    activeLevel = new PuzznicLevel(this.levels[this.chosenNumber]);
    return true;
  }
  
  /**
   * True when all 225 playfield cells are empty, whatever the title or author.
   */
  private boolean isEmpty(PuzznicLevel lv)
  { boolean erg = true;
    for (int a=0;a<15;a++)
    {  for (int b=0;b<15;b++)
       if (lv.getXY(a,b) != PuzznicKonstanten.bleerzeichen) erg = false;
    }
    return erg;
  }
  
  public boolean saveLevelset(String name)
  { DataOutputStream ausgangsString = null;
    try
    { if (PuzznicApplet.isApplet)
      { ausgangsString = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(name)));
      }
      else ausgangsString = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(name)));		
          
      // leere Level am Ende nicht speichern
      while ((numberOfLevels > 0) && (isEmpty(levels[numberOfLevels-1]))) numberOfLevels--;
      // Ausgabe der Anzahl der gesamten Level		
      numberOfLevels++;
      // Trailing empty levels are dropped and the count is then raised by one, so one empty level
      // follows the last non-empty one. A count of 5 with slots 3 and 4 empty writes 4 levels, and
      // numberOfLevels keeps that new value.
      ausgangsString.writeInt(numberOfLevels);
      for (int aktlauf = 0; aktlauf < numberOfLevels; aktlauf++)
        levels[aktlauf].saveLevel(ausgangsString);

      ausgangsString.close();
    }
    catch (FileNotFoundException e)
    { System.out.println("Could not open file");
      return false;
    }
    catch (IOException e)
    { System.out.println("IOException occured! (" + e.getMessage() + ")");
      try { ausgangsString.close(); } catch (IOException e2) {}
      return false;
    }
    return true;
  }

}
