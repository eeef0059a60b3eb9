/*
 * Runs elevator animation on its own thread. Each pass calls moveAufzuege on the active level,
 * redraws it, sleeps out the rest of a 500 ms frame and starts a FallAbspielen. The caller's
 * aufzugthreadrunning flag blocks a second loop and stops this one when cleared.
 */
import java.util.Date;

public class AufzuegeAbspielen extends Thread {
 static long animspeed=500; //ms zwischen Animationen
 Puzznic aufrufer;

 AufzuegeAbspielen(Puzznic aufrufer) {
  this.aufrufer=aufrufer;
 }

 public void run() {
  if(aufrufer.aufzugthreadrunning) return;
  aufrufer.aufzugthreadrunning=true;

  try {
   this.setDaemon(true);
   this.setPriority(2);
  } catch(Exception e) {}

  while(aufrufer.aufzugthreadrunning) {
   aufrufer.myLevelset.activeLevel.moveAufzuege();
   long animspeedpre=new Date().getTime();
   if(aufrufer.myLevelset.activeLevel.aufzuege[0]!=null)
    PuzznicGrafik.displayLevel(aufrufer.myLevelset.activeLevel,aufrufer.myGrafikSet,aufrufer.gMenu,aufrufer.insets().left,aufrufer.insets().top,true);
   try {
    // The pause is the frame length minus the time spent drawing. If drawing took longer than
    // animspeed, the argument is negative, sleep throws, and the empty catch skips the pause.
    sleep(animspeed-(new Date().getTime()-animspeedpre));
   } catch (Exception e){};
   if(aufrufer.myLevelset.activeLevel.aufzuege[0]!=null)
    (new FallAbspielen(aufrufer)).start();
  }
  aufrufer.aufzugthreadrunning=false;
 }
}
