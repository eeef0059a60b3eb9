import java.applet.AppletContext;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class PuzznicInfoDialog extends Dialog
{ 
  final PuzznicInfoDialog thiswindow = this;

  public PuzznicInfoDialog(Frame parent, String title, boolean modal)
  { super(parent,title,modal);

    // Listener, damit das Fenster geschlossen werden kann
    addWindowListener(
      new WindowAdapter()
      { public void windowClosing(WindowEvent e)
        { thiswindow.dispose();
        }
      }
    );

    if (!Puzznic.isApplet) setLayout(new GridLayout(6,1));  
    else setLayout(new GridLayout(8,1));  

    // Label für Überschrift
    Label zeileneu = new Label("PUZZTRIX 1.0",Label.CENTER);
    zeileneu.setFont(new Font("Arial",Font.PLAIN,14));
    add(zeileneu);
    
    add(new Label("",Label.CENTER));
    
    // Labels
    add(new Label("Coding - Max Mustermann",Label.CENTER));
    add(new Label("Graphics/Design - Erika Beispiel",Label.CENTER));

    add(new Label("",Label.CENTER));
    
    // Label für Copyright
    add(new Label("Copyright 2002 by Example Studio",Label.CENTER));

    if (Puzznic.isApplet)
    { add(new Label("",Label.CENTER));
      Button zeileneu2 = new Button("Help");
      zeileneu2.addActionListener(
                new ActionListener()
                { public void actionPerformed(ActionEvent e)
                  { AppletContext l_Context = Puzznic.thisApplet.getAppletContext();
                    try
                    { l_Context.showDocument(new URL(PuzznicApplet.website),"SOKOFUN");    
                      thiswindow.dispose();
                    }
                    catch  (Exception l_Err)
                    {	}	
                  }  
                }
             );
      add(zeileneu2);
    }

    // Fenster zentriert auf Bildschirm positionieren
    pack();
    // pack() must run before getBounds() so the size is known. A 1024×768 screen and a 200×150
    // dialog give the top-left corner (412, 309).
    Dimension d1 = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle d2 = getBounds();
    setLocation((d1.width-d2.width)/2,(d1.height-d2.height)/2);

    // Dialog anzeigen
    show();
  }
}
