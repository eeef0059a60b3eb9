/*
 * Edits the active level by mouse: a press inside the 15x15 tile grid writes the chosen element
 * into a cell or clears it, and the return value tells whether a cell was hit.
 */
import java.awt.event.MouseEvent;

public class PuzznicEditor {
 private PuzznicLevelset activeLevelset;
 private int activeElement;

 public PuzznicEditor(PuzznicLevelset myLevelset,int myActiveElement) {
  activeLevelset=myLevelset;
  activeElement=myActiveElement;
 }

 public void setActiveElement(int newActiveElement) {
  activeElement=newActiveElement;
 }

 public PuzznicLevel getlevel() {
  return activeLevelset.activeLevel;
 }

 public boolean mousePressed(int x,int y,MouseEvent evt) {
  // Negative pixels are rejected before dividing, because integer division rounds toward zero and
  // would map x -10 to column 0.
  if(x<0) return false;
  if(y<0) return false;

  int x_=x/PuzznicKonstanten.tileWidth;
  int y_=y/PuzznicKonstanten.tileHeight;

  if((x_<=-1)||(x_>=15)) return false;
  if((y_<=-1)||(y_>=15)) return false;

  // With the META_MASK bit of the modifiers set (right button), the cell is set to 11; otherwise
  // activeElement is placed.
  if((evt.getModifiers() & MouseEvent.META_MASK)==0)
   activeLevelset.activeLevel.setXY(x_,y_,activeElement,true);
  else
   activeLevelset.activeLevel.setXY(x_,y_,PuzznicKonstanten.bleerzeichen,true);

  return true;
 }
}
