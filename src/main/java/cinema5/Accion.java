/*
 * Routes each button click to the applet's handler for that button. It does this by comparing the
 * event source by identity with btnEmpieza, btnPausa and btnPaso. A click from any other source is
 * ignored.
 */
package cinema5;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
   Atiende los botones del applet según el botón pulsado.
   
   @see CinemaApplet5
 */ 
public class Accion implements ActionListener 
{
  //Referencia al applet.
  CinemaApplet5 parent;

  /**
     Constructor.
   */ 
  public Accion(CinemaApplet5 p) 
  {
    parent = p;
  }

  /**
     Pasa el evento al método del botón que lo ha lanzado.
   */ 
  public void actionPerformed(ActionEvent e) 
  {
    // Identity comparison needs the same Button objects that the applet registered this listener
    // on.
    Object fuente = e.getSource();
    if (fuente == parent.btnEmpieza) 
      {
	parent.btnEmpieza_actionPerformed(e);
      }
    else if (fuente == parent.btnPausa) 
      {
	parent.btnPausa_actionPerformed(e);
      }
    else if (fuente == parent.btnPaso) 
      {
	parent.btnPaso_actionPerformed(e);
      }
  }
}
