/*
 * Plays the settling animation after a move. While the shared fallthreadrunning flag holds and a
 * step either clears pairs or drops blocks, the level is redrawn and the thread waits out a 100 ms
 * frame. A final aufloesen(true) then checks for a solved level before the flag is released, which
 * lets the next FallAbspielen run.
 */
import java.util.Date;

public class FallAbspielen extends Thread {
 static long animspeed=100; //ms zwischen Animationen
 Puzznic aufrufer;

 FallAbspielen(Puzznic aufrufer) {
  this.aufrufer=aufrufer;
 }

 public void run() {
  if(aufrufer.fallthreadrunning) return;
  aufrufer.fallthreadrunning=true;

  try {
   this.setDaemon(true);
   this.setPriority(2);
  } catch(Exception e) {}

  if(aufrufer.fallthreadrunning) {
   while((whilebedingung())) {
    long animspeedpre=new Date().getTime();
    PuzznicGrafik.displayLevel(aufrufer.myLevelset.activeLevel,aufrufer.myGrafikSet,aufrufer.gMenu,aufrufer.insets().left,aufrufer.insets().top,true);
    try {
     sleep(animspeed-(new Date().getTime()-animspeedpre));
    } catch (Exception e){};
   }
  }
  PuzznicGrafik.displayLevel(aufrufer.myLevelset.activeLevel,aufrufer.myGrafikSet,aufrufer.gMenu,aufrufer.insets().left,aufrufer.insets().top,true);
   aufrufer.myGame.aufloesen(true); //safety guard - eventuell waren nicht alle mgl Steine zu lösen und noch wieder ganze zu Buche stehende
  aufrufer.fallthreadrunning=false;
 }

 /**
  * Because of the short-circuit or, each frame does either one clearing step or one falling step,
  * never both. Locking the level keeps player moves from changing the grid in the middle of a
  * step.
  */
 private boolean whilebedingung() {
  synchronized(aufrufer.myLevelset.activeLevel) {
  return(aufrufer.fallthreadrunning && (aufrufer.myGame.aufloesen(false) || aufrufer.myGame.fallen()));
  }
 }
}
