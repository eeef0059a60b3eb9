/*
 * Holds one sprite sheet and cuts tiles from it by index through the umrisse rectangle table.
 * Tiles are drawn into an offscreen Graphics and, when asked, also straight onto the window,
 * scaled to its current size. The constructor blocks until the sheet has loaded, then fills an
 * 800x600 background by tiling the hintergrund sprite. The direct window path and the background
 * copy shift level coordinates 240 px to the right. Setting old to true also runs the older
 * unscaled drawing before each call.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

public class GrafikSet {
 Rechteck[] umrisse;

 Image gesamtBild;
 Image hintergrund;

 Graphics graphics;

 Component program;

 static boolean old=false;

 public GrafikSet(String filename,Component aufrufer,Graphics myGraphics) {
  MediaTracker tracker = new MediaTracker(aufrufer);
  program=aufrufer;

  graphics=myGraphics;

  gesamtBild=Grafik.loadImage(filename,tracker,0);

  try {
   // Blocks until the sheet has loaded, so the background below is painted from a complete image;
   // an interrupt is only printed and loading continues.
   tracker.waitForAll();
  } catch (InterruptedException e) {
   System.out.println(e);
  }

  // Most indices from 0 to 13 are 37x37 cells along the top row, with index 2 placed after 10 and
  // index 11 at (50,50); 12 is a 128x128 area.
  umrisse=new Rechteck[27];
  umrisse[0]=new Rechteck(0,0,37,37);
  umrisse[1]=new Rechteck(38,0,37,37);
  umrisse[3]=new Rechteck(76,0,37,37);
  umrisse[4]=new Rechteck(114,0,37,37);
  umrisse[5]=new Rechteck(152,0,37,37);
  umrisse[6]=new Rechteck(190,0,37,37);
  umrisse[7]=new Rechteck(228,0,37,37);
  umrisse[8]=new Rechteck(266,0,37,37);
  umrisse[9]=new Rechteck(304,0,37,37);
  umrisse[10]=new Rechteck(342,0,37,37);
  umrisse[2]=new Rechteck(380,0,37,37);
  umrisse[13]=new Rechteck(418,0,37,37);
  umrisse[11]=new Rechteck(50,50,37,37);
  umrisse[12]=new Rechteck(0,38,128,128);  //hintergrund

  //******** elem = new Rechteck(startx,starty,kx,ky); **********
  umrisse[26]=new Rechteck(129,38,200,100);  //logo
  // Twelve 25x22 cells side by side on row y 167, 26 px apart: m 14 starts at x 0 and m 25 at x
  // 286.
  for(int m=14;m<=25;m++)
   umrisse[m]=new Rechteck(26*(m-14),167,25,22); //buttons



  //hintergrundbild malen (auch für offscreen in doublebuffering):
  hintergrund=Puzznic.thiswindow.createImage(800,600);
  // a runs from 0 to 7 and b from 0 to 5, giving 1024x768 px of 128 px tiles, so the 800x600 image
  // is always fully covered.
  for(int a=0;(a-1)*128<800;a++) {
   for(int b=0;(b-1)*128<600;b++) {
    olddrawImage(PuzznicKonstanten.hintergrund,a*128,b*128,0,0,hintergrund.getGraphics(),false);
   }
  }
 }

 /**
  * With doubleleveldisplay, it also draws on the component, shifted 240 px right and scaled by
  * window size over 800x600. The y scale leaves out the top inset. For example, a window width of
  * 1600 gives skx 2, so x=0 lands at 480+offset_x.
  */
 public void drawImage(int index,int x,int y,int offset_x,int offset_y,boolean doubleleveldisplay) {
   if(old==true) olddrawImage(index,x,y,offset_x,offset_y);
   // The bleerzeichen index draws nothing, so an empty cell keeps whatever was drawn there before.
   if (index!=PuzznicKonstanten.bleerzeichen) {
    graphics.drawImage(gesamtBild,x,y,x+umrisse[index].width,y+umrisse[index].height,umrisse[index].x1,umrisse[index].y1,umrisse[index].x2,umrisse[index].y2,program);

    if(doubleleveldisplay) {
     double skx=((double) Puzznic.thiswindow.getSize().width/800);
     double sky=(((double) (Puzznic.thiswindow.getSize().height-Puzznic.thiswindow.insets().top))/(600-Puzznic.thiswindow.insets().top));
     int x_=(int) (skx*(x+240)+offset_x);
     int y_=(int) (sky*(y)+offset_y);
     int x2_=(int) (skx*(x+240+umrisse[index].width)+offset_x);
     int y2_=(int) (sky*(y+umrisse[index].height)+offset_y);

     // A fresh Graphics is fetched from the component for each tile and disposed right after.
     Graphics g=program.getGraphics();
     g.drawImage(gesamtBild,x_,y_,x2_,y2_,umrisse[index].x1,umrisse[index].y1,umrisse[index].x2,umrisse[index].y2,program);
     g.dispose();
    }
  }
 }


 public void drawImage(int index,int x,int y,int offset_x,int offset_y,Graphics myGraphics,boolean doubleleveldisplay) {
  if(old==true) olddrawImage(index,x,y,offset_x,offset_y,myGraphics,doubleleveldisplay);
  if (index!=PuzznicKonstanten.bleerzeichen) {
   myGraphics.drawImage(gesamtBild,x,y,x+umrisse[index].width,y+umrisse[index].height,umrisse[index].x1,umrisse[index].y1,umrisse[index].x2,umrisse[index].y2,program);

   // This variant does not draw to the window itself; it asks the window to repaint, so program
   // must be a Puzznic here or the cast fails.
   if(doubleleveldisplay) ((Puzznic) program).repaintit();
  }
 }

 public void drawBackground(int x1,int y1, int x2,int y2,int offset_x,int offset_y,boolean doubleleveldisplay) {
  if(old==true) olddrawBackground(x1,y1,x2,y2,offset_x,offset_y);
  // Source x is shifted 240 px, so level x 0 takes the background from x 240, matching the window
  // shift used for tiles.
  graphics.drawImage(hintergrund,x1,y1,x2,y2,x1+240,y1,x2+240,y2,program);
  if(doubleleveldisplay==false) return;
  double skx,sky;
  // Without the main window a fixed scale of 1/8 by 1/6 is used; for example, level x 0 maps to 30
  // plus offset_x.
  if(Puzznic.thiswindow!=null) // scale:
  {
   skx=((double) Puzznic.thiswindow.getSize().width/800);
   sky=(((double) (Puzznic.thiswindow.getSize().height-Puzznic.thiswindow.insets().top))/(600-Puzznic.thiswindow.insets().top));
  }
  else
  {
   skx=(800.0/6400);
   sky=(600.0/3600);
  }

  int x1_=(int) (skx*(x1+240)+offset_x);
  int y1_=(int) (sky*(y1)+offset_y);
  int x2_=(int) (skx*(x2+240)+offset_x);
  int y2_=(int) (sky*(y2)+offset_y);

  Graphics g=program.getGraphics();
  g.drawImage(hintergrund,x1_,y1_,x2_,y2_,x1+240,y1,x2+240,y2,program);
  g.dispose();

 }

 public void olddrawImage(int index,int x,int y,int offset_x,int offset_y) {
  if (index!=PuzznicKonstanten.bleerzeichen)
   graphics.drawImage(gesamtBild,x,y,x+umrisse[index].width,y+umrisse[index].height,umrisse[index].x1,umrisse[index].y1,umrisse[index].x2,umrisse[index].y2,program);
 }

 /**
  * Unlike the other variants, this one draws even for bleerzeichen and ignores the offsets and
  * doubleleveldisplay.
  */
 public void olddrawImage(int index,int x,int y,int offset_x,int offset_y,Graphics myGraphics,boolean doubleleveldisplay) {
  myGraphics.drawImage(gesamtBild,x,y,x+umrisse[index].width,y+umrisse[index].height,umrisse[index].x1,umrisse[index].y1,umrisse[index].x2,umrisse[index].y2,program);
 }
 public void olddrawBackground(int x1,int y1, int x2,int y2,int offset_x,int offset_y) {
  graphics.drawImage(hintergrund,x1,y1,x2,y2,x1+240,y1,x2+240,y2,program);
  // Draws to the window unscaled, shifted by 240 px plus the offsets.
  program.getGraphics().drawImage(hintergrund,x1+240+offset_x,y1+offset_y,x2+240+offset_x,y2+offset_y,x1+240,y1,x2+240,y2,program);
 }

}
