/*
 * Abstract clickable area: a Rechteck gives hit testing and the corner coordinates Buttonleiste
 * uses to redraw it, and each subclass supplies aktion for a completed click.
 */
import java.awt.event.MouseEvent;

public abstract class MyButton
{
  private Rechteck umrisse;

  public MyButton (int x,int y,int kx,int ky)
  {
   umrisse=new Rechteck(x,y,kx,ky);
  }

  public boolean mouseOver(int x, int y)
  {
   return umrisse.punktInRechteck(x,y);
  }

  public int getX1() {return umrisse.x1;}
  public int getX2() {return umrisse.x2;}
  public int getY1() {return umrisse.y1;}
  public int getY2() {return umrisse.y2;}

  public abstract void aktion(MouseEvent event);
}
