import java.applet.Applet;

public class PuzznicApplet extends Applet
{
	public static boolean isApplet=false;
	public static String website;

	// ------------------------------------- init
	public void init() {
		//SICHERHEIT: applet darf NUR auf der eigenen Website laufen:
		if ((getDocumentBase().toString().startsWith("file:/"))||(getDocumentBase().toString().startsWith("http://www.blockgame.example/"))) { //für testen auf PC "file:/C:/..."
			isApplet=true;
			new Puzznic();
			Puzznic.isApplet=true;
			Puzznic.thisApplet=this;

			website=getParameter("website");
		}
	}
}
