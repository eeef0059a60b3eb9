/**
 * An axis-aligned rectangle built from a corner plus a size. punktInRechteck includes every edge,
 * so x1=10 with width 5 accepts x from 10 through 15.
 */
public class Rechteck
{ public int x1, y1, x2, y2, width, height;
  
  // Konstruktor
  public Rechteck(int x1, int y1, int width, int height)
  { this.x1=x1;
    this.y1=y1;
    this.x2=x1+width+0;
    this.y2=y1+height+0;
    this.width=width;
    this.height=height;
  }
  
  public boolean punktInRechteck(int pixelx, int pixely)
  { if ((pixelx >= x1) && (pixelx <= x2) && (pixely >= y1) && (pixely <= y2)) return true;
    else return false;
  }
}
