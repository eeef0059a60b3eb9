class Aufzug {
 int x, y, richtung;

 public Aufzug(int x1, int y1, int richtung1) {
  x=x1; y=y1; richtung=richtung1;
 }

 /**
  * neu stops the recursion: a lift blocked both ways reverses twice, keeps its old direction and
  * does not move.
  */
 public void move(PuzznicLevel myLevel,boolean neu) {
  // Scans from the next cell in richtung up to the first free cell; a non-movable cell on the way
  // blocks the move.
  for(int y2=y+richtung;!myLevel.isFree(x, y2);y2=y2+richtung) {
   if(!myLevel.isMovable(x, y2)) {
     //wenn Aufzug nicht weiterfahren kann --> Richtungsumkehr
     richtung=richtung*(-1);
     //und ergebnis eventuell wieder prüfen:
     if(neu==false) move(myLevel,true);
     return;
   }
  }

  myLevel.setXY(x, y, PuzznicKonstanten.bleerzeichen, false); //erstmal löschen

  //falls bei mitöid mitgenommene Blöcke renitenterweise über Aufzüge gerutscht sind / anstossen:
  if(richtung==1) {
   for(int yy=y;myLevel.isMovable(x,yy-1);yy--) {
    PuzznicMouseControl.mitaufzug(x,yy-1,1,myLevel);

    myLevel.setXY(x, yy, myLevel.getXY(x,yy-1), false);
    myLevel.setXY(x, yy-1, PuzznicKonstanten.bleerzeichen, false);
   }
  }

  if(richtung==-1) {
   int yy=y-1;
   while(!myLevel.isFree(x,yy)) yy--;

   for(;!myLevel.isFree(x,yy+1);yy++) {
    PuzznicMouseControl.mitaufzug(x,yy+1,-1,myLevel);

    myLevel.setXY(x, yy, myLevel.getXY(x,yy+1), false);
   }
  }

  y=y+richtung;
  myLevel.setXY(x, y, PuzznicKonstanten.baufzug, false);
 }
}
