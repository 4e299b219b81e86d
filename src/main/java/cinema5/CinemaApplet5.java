package cinema5;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

/**
   Applet de cinemática: cálculo del alcance máximo con velocidad variable.
   
   @see Hilo
 */ 
public class CinemaApplet5 extends Applet 
{
  //Panel inferior con los controles.
  Panel bevelPanel1 = new Panel();
  //Panel superior.
  Panel bevelPanel2 = new Panel();
  //Panel en el que están los botones.
  Panel bevelPanel3 = new Panel();

  CheckboxGroup grupo = new CheckboxGroup();

  //Botones.
  Button btnEmpieza = new Button();
  Button btnPausa = new Button();
  Button btnPaso = new Button();

  FlowLayout flowLayout1 = new FlowLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  Panel bevelPanel4 = new Panel();
  Label label2 = new Label();
  TextField textVelocidad = new TextField();
  Panel bevelPanel5 = new Panel();
  FlowLayout flowLayout3 = new FlowLayout();
  BorderLayout borderLayout1 = new BorderLayout();
  Scrollbar sbVelocidad = new Scrollbar();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();

  //Hilo de la animación.
  Hilo hilo;

  //Indicador de pausa/continua.
  boolean bPausa = true; 

  //Zona en la que se dibuja.
  MiCanvas canvas;

  /**
     Inicializa el applet.
   */ 
  public void init() 
  {
    try 
      {
	jbInit();
      }
    catch(Exception e) 
      {
	e.printStackTrace();
      }
  }

 
  /**
     Elementos del applet.
   */ 
  private void jbInit() throws Exception 
  {
    // WIDTH and HEIGHT must be present and numeric. Otherwise parseInt throws, init only prints
    // the trace, and the rest of this setup, including starting the thread, never runs.
    int ancho = Integer.parseInt(getParameter("WIDTH"));
    int alto = Integer.parseInt(getParameter("HEIGHT"));
    this.setSize(new Dimension(ancho, alto));

    //Inicialización del canvas y del hilo.
    canvas = new MiCanvas(this);
    // The canvas is built first. Hilo receives the applet, not the canvas.
    hilo = new Hilo(this);

    //Estilo del panel.
    bevelPanel1.setBackground(Color.lightGray);
    bevelPanel1.setLayout(borderLayout2);
    bevelPanel3.setBackground(Color.gray);
    bevelPanel3.setLayout(flowLayout2);
    bevelPanel2.setLayout(flowLayout1);

 
    //Estilo del campo del texto.
    textVelocidad.setEditable(false);
    
    //Estilo de los botones.
    Accion accion = new Accion(this);
    btnEmpieza.addActionListener(accion);
    btnPaso.addActionListener(accion);
    btnPausa.addActionListener(accion);
    btnEmpieza.setLabel("Empieza");
    btnPausa.setLabel("  Pausa  ");
    btnPaso.setLabel("Paso");

    flowLayout1.setVgap(1);
    flowLayout2.setVgap(15);
    bevelPanel4.setLayout(borderLayout1);
    label2.setText("Velocidad angular (rad/s)");
    textVelocidad.setText("9.04");
    textVelocidad.setColumns(4);
    // setValue fires no adjustment event, so the text field and MiCanvas.vInicial get their 9.04
    // separately. Change all three together. The value is set before the maximum is raised, so it
    // is checked against the default range.
    sbVelocidad.setValue(63);
    sbVelocidad.setOrientation(Scrollbar.HORIZONTAL);
    sbVelocidad.setMaximum(110);
    sbVelocidad.addAdjustmentListener(new AdjustmentListener() 
      {
	public void adjustmentValueChanged(AdjustmentEvent e) 
	  {
	    sbVelocidad_adjustmentValueChanged(e);
	  }
      }
    );
    bevelPanel5.setLayout(flowLayout3);
    this.setLayout(borderLayout3);
    this.add(bevelPanel1, BorderLayout.SOUTH);
    this.add(canvas, BorderLayout.CENTER);
    bevelPanel1.add(bevelPanel2, BorderLayout.NORTH);
    bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
    bevelPanel3.add(btnEmpieza, null);
    bevelPanel3.add(btnPausa, null);
    bevelPanel3.add(btnPaso, null);
    bevelPanel1.add(bevelPanel4, BorderLayout.CENTER);
    bevelPanel4.add(bevelPanel5, BorderLayout.CENTER);
    bevelPanel5.add(label2, null);
    bevelPanel5.add(textVelocidad, null);
    
    bevelPanel4.add(sbVelocidad, BorderLayout.SOUTH);
    // Pausa and Paso stay disabled until Empieza has been pressed once, and
    // btnEmpieza_actionPerformed is the only place that enables them.
    btnPausa.setEnabled(false);
    btnPaso.setEnabled(false);

    //Arranca el hilo.
    hilo.start();
  }


  /**
     Comienza la animación.
   */ 
  void btnEmpieza_actionPerformed(ActionEvent e) 
  {
    btnPausa.setEnabled(true);
    btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // bPausa true means the button reads "Pausa" and its next press sends 0. Every place that
    // changes the label keeps the two in step.
    bPausa = true;
    double velocidad;

    // The field is not editable, so its text comes only from the initial value or the scrollbar
    // handler.
    velocidad = Double.valueOf(textVelocidad.getText()).doubleValue();
    // The new speed is set and the old traces cleared before the thread gets message 2.
    canvas.setNuevo(velocidad);
    hilo.putMsg(2);
  }

  /**
     Detiene la animación.
   */ 
  void btnPausa_actionPerformed(ActionEvent e) 
  {
    if (bPausa) 
      {
	hilo.putMsg(0);
	btnPausa.setLabel("Continua");
	bPausa = false;
      }
    else 
      {
	btnPausa.setLabel("  Pausa  ");
	hilo.putMsg(2);
	bPausa = true;
      }
  }

  /**
     Avanza la animación un paso.
   */ 
  void btnPaso_actionPerformed(ActionEvent e) 
  {
    // A single step leaves the applet in the paused state, so the next Pausa press sends 2 again.
    hilo.putMsg(1);
    btnPausa.setLabel("Continua");
    bPausa = false;
  }

  /**
     Información.
   */ 
  public String getAppletInfo() 
  {
    return "(C) Autor Ejemplo. Universidad Ejemplo (Espa\u00f1a)";
  }

  /**
     Actualiza el texto de la velocidad según la barra de desplazamiento.
   */ 
  void sbVelocidad_adjustmentValueChanged(AdjustmentEvent e) 
  {
    // Velocidad a partir de 4 m/s, en pasos de 0.08 m/s.
    int valor = e.getValue();
    textVelocidad.setText(String.valueOf((double)
					 Math.round((4+0.08*valor)*100)/100));
  }
  
}
