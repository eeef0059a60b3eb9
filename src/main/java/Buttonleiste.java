/*
 * Keeps a list of MyButton areas and redraws each in one of three states copied from buttonBilder:
 * 0 normal, 1 hovered, 2 pressed. Mouse move and press find the button under the pointer and
 * repaint only the ones whose state changed. Release runs aktion only when the pointer is still
 * over the last highlighted button, so dragging off cancels a click. lastactive carries that
 * button from one call to the next.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

public class Buttonleiste {
Component program;

 Graphics canvas;

 Image[] buttonBilder;

 Vector buttons;

MyButton lastactive;
MyButton active;

 public Buttonleiste(Component program,Graphics canvas,Image[] buttonImages) {
  this.program=program;
  this.canvas=canvas;
  this.buttonBilder=buttonImages;
  buttons=new Vector();
 }

 /**
  * Every mouse event casts the elements to MyButton, so only MyButton instances may be added
  * despite the Object parameter.
  */
 public void addButton(Object button) {
  buttons.addElement(button);
 }

 public void mouseMove(int x,int y,int offset_x,int offset_y) {
  active=null;
  // Where areas overlap, the button added earlier wins, because the loop stops at the first hit.
  for (Enumeration e = buttons.elements() ; e.hasMoreElements() ;) {
     MyButton curbut=(MyButton) e.nextElement();
     if(curbut.mouseOver(x,y)) {
      active=curbut;
      break;
     }
  }

  // Redraws only when the hovered button changes: the new one gets the hover image and the old one
  // returns to normal.
  if (active!=lastactive) {
   // The offsets are multiplied by zero, so source and destination rectangles coincide and the
   // image is copied at the button's own coordinates.
   if(active!=null)
    canvas.drawImage(buttonBilder[1],active.getX1()+offset_x*0,active.getY1()+offset_y*0,active.getX2()+offset_x*0,active.getY2()+offset_y*0,active.getX1(),active.getY1(),active.getX2(),active.getY2(),program);
   if(lastactive!=null)
    canvas.drawImage(buttonBilder[0],lastactive.getX1()+offset_x*0,lastactive.getY1()+offset_y*0,lastactive.getX2()+offset_x*0,lastactive.getY2()+offset_y*0,lastactive.getX1(),lastactive.getY1(),lastactive.getX2(),lastactive.getY2(),program);
   lastactive=active;
   Puzznic.thiswindow.repaintit();
  }
 }

 public void mousePress(int x,int y,int offset_x,int offset_y) {

  active=null;
  for (Enumeration e = buttons.elements() ; e.hasMoreElements() ;) {
     MyButton curbut=(MyButton) e.nextElement();
     if(curbut.mouseOver(x,y)) {
      active=curbut;
      break;
     }
  }

  if(active!=null)
   canvas.drawImage(buttonBilder[2],active.getX1()+offset_x*0,active.getY1()+offset_y*0,active.getX2()+offset_x*0,active.getY2()+offset_y*0,active.getX1(),active.getY1(),active.getX2(),active.getY2(),program);

  // Returns the previously highlighted button to normal unless it is the one just pressed.
  if((lastactive!=active)&&(lastactive!=null))
   canvas.drawImage(buttonBilder[0],lastactive.getX1()+offset_x*0,lastactive.getY1()+offset_y*0,lastactive.getX2()+offset_x*0,lastactive.getY2()+offset_y*0,lastactive.getX1(),lastactive.getY1(),lastactive.getX2(),lastactive.getY2(),program);

  lastactive=active;
  Puzznic.thiswindow.repaintit();
 }

 public void mouseRelease(int x,int y,int offset_x,int offset_y,MouseEvent ev) {
  active=null;
  // lastactive is not cleared here, so the next move or press still compares against the released
  // button.
  if((lastactive!=null)) {
     if(lastactive.mouseOver(x,y)) {
      canvas.drawImage(buttonBilder[0],lastactive.getX1()+offset_x*0,lastactive.getY1()+offset_y*0,lastactive.getX2()+offset_x*0,lastactive.getY2()+offset_y*0,lastactive.getX1(),lastactive.getY1(),lastactive.getX2(),lastactive.getY2(),program);
      lastactive.aktion(ev);
      Puzznic.thiswindow.repaintit();
     }
  }
 }

}
