/*
 * Hosts CinemaApplet5 in an AWT Frame and serves as its AppletStub. Each command-line argument
 * NAME=value becomes a parameter that getParameter returns. The constructor then runs the applet
 * lifecycle in a fixed order: set stub, add to frame, init, pack, show, start. appletResize stores
 * the requested size as the applet's preferred size, so the later pack sizes the window to it.
 */
package cinema5;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;

/**
   Visor: hace las veces del navegador o del appletviewer que alojaba el
   applet, que ya no existen. Los parámetros de la página llegan por la línea
   de órdenes como NOMBRE=valor (WIDTH=500 HEIGHT=400).
 */ 
public class Visor extends Frame implements AppletStub 
{
  //Parámetros de la página.
  HashMap<String, String> parametros = new HashMap<String, String>();
  //Applet alojado.
  CinemaApplet5 applet = new CinemaApplet5();

  /**
     Crea el applet en la ventana, lo inicia, muestra la ventana y lo arranca.
   */ 
  public Visor(String[] args) 
  {
    super("CinemaApplet5");
    for (String arg : args) 
      {
	int i = arg.indexOf('=');
	// Every argument must contain '='. Otherwise indexOf gives -1 and substring(0, -1) throws
	// StringIndexOutOfBoundsException. A repeated name keeps its last value.
	parametros.put(arg.substring(0, i), arg.substring(i+1));
      }
    // The stub must be set before init, or the applet's getParameter and resize calls would not
    // reach this frame.
    applet.setStub(this);
    add(applet);
    addWindowListener(new WindowAdapter() 
      {
	public void windowClosing(WindowEvent e) 
	  {
	    // Closing the window ends the whole JVM, not just the frame.
	    System.exit(0);
	  }
      }
    );
    applet.init();
    // pack comes after init, so it uses the preferred size the applet set through appletResize.
    pack();
    setVisible(true);
    applet.start();
    System.out.println(applet.getAppletInfo());
  }

  public static void main(String[] args) 
  {
    new Visor(args);
  }

  /**
     Parámetro de la página; null si no se ha dado.
   */ 
  public String getParameter(String nombre) 
  {
    return parametros.get(nombre);
  }

  /**
     El setSize del applet fija el tamaño con el que se muestra la ventana.
   */ 
  public void appletResize(int ancho, int alto) 
  {
    applet.setPreferredSize(new Dimension(ancho, alto));
  }

  public boolean isActive() 
  {
    return true;
  }

  public URL getDocumentBase() 
  {
    // There is no page or server behind this host, so callers get null.
    return null;
  }

  public URL getCodeBase() 
  {
    return null;
  }

  public AppletContext getAppletContext() 
  {
    return null;
  }
}
