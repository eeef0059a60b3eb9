/**
 * Implements the play rules on the active level's grid: moving a block one cell sideways, gravity,
 * and clearing touching equal blocks. moveRight and moveLeft change the grid and start a
 * FallAbspielen thread, which calls aufloesen and fallen in turn until neither changes anything.
 * Each rule method locks the active level so these steps and player moves cannot interleave, and
 * moves are refused while the fall thread runs.
 */
public class PuzznicGame {
 private PuzznicLevelset activeLevelset;
 Puzznic aufrufer;

 public PuzznicGame(PuzznicLevelset myLevelset,Puzznic aufrufer2) {
  activeLevelset=myLevelset;
  aufrufer=aufrufer2;
 }

 public boolean moveRight(int x,int y) {
synchronized(activeLevelset.activeLevel) {
  if(x<0) return false;
  // x is capped at 13 so that x+1 stays inside the 15 columns.
  if((x>=14)) return false;

  if(y<0) return false;
  if((y>=15)) return false;

  if(aufrufer.fallthreadrunning==true) return false; //no interaction while things fall...  

  if(activeLevelset.activeLevel.isMovable(x,y)==false) return false;
  if(activeLevelset.activeLevel.isFree(x+1,y)==false) return false;
  // A block may slide only when something lies under it; a block over an empty cell is falling.
  if(activeLevelset.activeLevel.isFree(x,y+1)==true) return false;

  if((activeLevelset.activeLevel.getXY(x,y)==activeLevelset.activeLevel.getXY(x,y+1))&&(activeLevelset.activeLevel.getXY(x,y)!=PuzznicKonstanten.bschiebmauer)) return false; //1 ist metall

  // The target is written before the source is blanked, because the source value is read here.
  activeLevelset.activeLevel.setXY(x+1,y,activeLevelset.activeLevel.getXY(x,y),true);
  activeLevelset.activeLevel.setXY(x,y,PuzznicKonstanten.bleerzeichen,true);

  // Each successful move starts the settling animation, which drops and clears blocks frame by
  // frame.
  new FallAbspielen(aufrufer).start();

  return true;
}
 }

 public boolean moveLeft(int x,int y) {
synchronized(activeLevelset.activeLevel) {
  if(x<=0) return false;
  if((x>=15)) return false;

  if(y<0) return false;
  if((y>=15)) return false;

  if(aufrufer.fallthreadrunning==true) return false; //no interaction while things fall...

  if(activeLevelset.activeLevel.isMovable(x,y)==false) return false;
  if(activeLevelset.activeLevel.isFree(x-1,y)==false) return false;
  if(activeLevelset.activeLevel.isFree(x,y+1)==true) return false;

  if((activeLevelset.activeLevel.getXY(x,y)==activeLevelset.activeLevel.getXY(x,y+1))&&(activeLevelset.activeLevel.getXY(x,y)!=PuzznicKonstanten.bschiebmauer)) return false; //1 ist metall

  activeLevelset.activeLevel.setXY(x-1,y,activeLevelset.activeLevel.getXY(x,y),true);
  activeLevelset.activeLevel.setXY(x,y,PuzznicKonstanten.bleerzeichen,true);

  new FallAbspielen(aufrufer).start();

  return true;
}
 }

 /**
  * Drops every movable block that has a free cell below by exactly one row. Because y runs upward
  * from 13, a moved block is not visited again, so a stack over a gap moves down together by one
  * row: blocks at y 4 and 5 over a free y 6 end at 5 and 6.
  */
 public boolean fallen() {
  boolean success=false;
synchronized(activeLevelset.activeLevel) {
  for(int x=0;x<=14;x++)
   for(int y=13;y>=0;y--) {
    if(activeLevelset.activeLevel.isMovable(x,y))
     if(activeLevelset.activeLevel.isFree(x,y+1)==true) {
      // Called with the block's old position, before the grid is changed.
      PuzznicMouseControl.mitfallen(x,y,activeLevelset.activeLevel);
      activeLevelset.activeLevel.setXY(x,y+1,activeLevelset.activeLevel.getXY(x,y),true);
      activeLevelset.activeLevel.setXY(x,y,PuzznicKonstanten.bleerzeichen,true);
      success=true;
     }
   }
  return success;
}
 }

 /**
  * Walking down from y, a free cell reached before any immovable one means the column falls. For
  * example, movable blocks at y 3 and 4 over a free y 5 give true for y 3.
  */
 public boolean faellt(int x,int y) {
synchronized(activeLevelset.activeLevel) {
  for(int n=y;n<=15;n++) {
   if(activeLevelset.activeLevel.isFree(x,n)) return true;
   if(activeLevelset.activeLevel.isMovable(x,n)==false) return false;
  }
  return false;
 }
}

/**
 * Marks every erasable, resting block that equals its right or lower neighbour in a separate grid,
 * then blanks all marked cells at once, so a block in two pairs or a row of three is cleared
 * together. A right neighbour must also be resting. The return value tells whether anything was
 * cleared.
 */
public boolean aufloesen(boolean terminate) {
synchronized(activeLevelset.activeLevel) {
  boolean success=false;

  boolean[][] isToBeErased=new boolean[16][16];

  for(int x=0;x<=15;x++)
   for(int y=0;y<=15;y++)
     isToBeErased[x][y]=false;

  for(int x=0;x<=14;x++)
   for(int y=0;y<=14;y++) {
   if(activeLevelset.activeLevel.isErasable(x,y))
    if(!faellt(x,y)) {
     if((activeLevelset.activeLevel.getXY(x,y)==activeLevelset.activeLevel.getXY(x+1,y))) {
       if(!faellt(x+1,y)) {
        isToBeErased[x][y]=true;
        isToBeErased[x+1][y]=true;
        success=true;
       }
     }
     if((activeLevelset.activeLevel.getXY(x,y)==activeLevelset.activeLevel.getXY(x,y+1))) {
      isToBeErased[x][y]=true;
      isToBeErased[x][y+1]=true;
      success=true;
     }
    }
   }

  for(int x=0;x<=14;x++)
   for(int y=0;y<=14;y++)
   if(isToBeErased[x][y]==true)
    activeLevelset.activeLevel.setXY(x,y,PuzznicKonstanten.bleerzeichen,true);

  boolean empty=true;

  if(activeLevelset.activeLevel.empty==true) empty=false;
  // The level counts as solved only if its empty flag is false and no b1 to b8 blocks remain in
  // occurances.
  for(int m=PuzznicKonstanten.b1;m<=PuzznicKonstanten.b8;m++) if(activeLevelset.activeLevel.occurances[m]>0) empty=false;

  // FallAbspielen passes true only after the board has settled, so the done image and the stop of
  // both animation threads never come in the middle of a fall.
  if((empty==true)&&(terminate==true)) {
   Puzznic.thiswindow.myGrafikSet.drawImage(PuzznicKonstanten.done,70,200,Puzznic.thiswindow.insets().left,Puzznic.thiswindow.insets().top,true);
   PuzznicMouseControl.gameIsUnderway=false;
   Puzznic.thiswindow.fallthreadrunning=false;
   Puzznic.thiswindow.aufzugthreadrunning=false;
  }

  return success;
}
 }
}
