package cinema5;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
   Panel sobre el que se dibuja.
 */ 
public class MiCanvas extends Canvas 
{
  //Referencia al applet
  CinemaApplet5 parent; 
  //Ancho de la ventana.
  int wAncho; 
  //Altura de la ventana.
  int wAlto;
  //Altura de un carácter.
  int cAlto; 
  //Ancho de un carácter.
  int cAncho;
  //Origen de la escala.
  int orgX, orgY;
  //px/m en X e Y (positiva en sentido descendente).
  double escala;
  //Velocidad inicial.
  double vInicial = 9.04;
  //Radio de salida.
  final double radio = 1.0; 
  //Incremento en el tiempo de cada iteración.
  double dt = 0.01; 
  //Tiempo transcurrido.
  double t = 0; 
  final int NPARTICULAS = 12;
  //DIbujo de partículas.
  Polygon [] pol = new Polygon[NPARTICULAS];
  //Dibujo de la envolvente.
  Polygon pol_envol = new Polygon();
  //Separación angular entre los chorros.  
  double [] angulo = new double[NPARTICULAS]; 
  Image imag; //Imagen del doble buffer.
  Graphics gBuffer; //Imagen para update().
  Dimension dim;

  /**
     Constructor.
   */ 
  public MiCanvas(CinemaApplet5 p) 
  {
    parent = p;
 
    //Creación de las trayectorias de bolas.
    for (int i=0; i<NPARTICULAS; i++) 
      {
	pol[i] = new Polygon();
	// Twelve jets 30 degrees apart cover the full circle.
	angulo[i] = i * Math.PI / 6; // 12 chorros dispuestos en sentido trigonométrico.
      }
    setBackground(Color.white);
  }
 
  /**
     Organización de los ejes x e y.
   */ 
  void origenEscalas(Graphics g) 
  {
    wAncho = getSize().width; // Ancho de la ventana.
    wAlto = getSize().height; // Altura de la ventana.
    cAlto = g.getFontMetrics().getHeight(); // Altura de un carácter.
    cAncho = g.getFontMetrics().stringWidth("0"); // Ancho de un carácter.

    orgY = wAlto/2; // Posicion del origen de las escalas en y.
    orgX = wAncho/2;

    //Escala en x: la mitad del ancho equivale a 144/9.8 m.
    escala = (wAncho-orgX)/(144/9.8);

    // Número de m que se pueden hacer en el eje y.
    int yMax = (int)Math.round(wAlto/(2*escala));
    // Zona de trayectoria que éstas ocuparán.
    orgY = wAlto - cAlto - cAncho - (int)(yMax * escala);
  }

  /**
     Asigna una nueva velocidad de chorro a cada trayectoria.
     @param velocidad Velocidad del chorro.
   */ 
  void setNuevo(double velocidad) 
  {
    vInicial=velocidad;
    t = 0;
    for (int i = 0; i<NPARTICULAS; i++) 
      {
	pol[i].npoints = 0;
      }
    pol_envol.npoints = 0;
    
    // This reads orgY, escala and wAncho as left by the last paint. Before the first paint, escala
    // is still zero.
    double yMax = orgY/escala;
    double tMax = (vInicial*Math.sqrt(2)/2+Math.sqrt(vInicial*vInicial+19.6*yMax))/9.8;
    double xMax = vInicial*Math.sqrt(2)*tMax/2+radio*Math.sqrt(2)/2;
    
    //Dibujo de la envolvente.
    for (double x=-xMax; x<xMax; x+=xMax/100) 
      {
	int x1 = orgX + (int)(x * escala);
	int y1 = orgY - (int)(envolvente(x) * escala);
	if (x1<wAncho+cAncho && x1>-cAncho) 
	  {
	    pol_envol.addPoint(x1,y1);
	  }
      }
  } 
  
  /**
     Calcula una posición en el siguiente instante. 
   */ 
  void mover() 
  {
    t+=dt;
    for (int i=0; i<NPARTICULAS; i++) 
      {
	int x1 = orgX + (int)(escala * posX(angulo[i],t));
	int y1 = orgY - (int)(escala * posY(angulo[i],t));
	// Once a ball falls below the axis line its polygon stops growing, so its dot stays at the
	// last point added.
	if (x1<wAncho+cAncho && x1>-cAncho && y1<wAlto-cAncho-cAlto) 
	  {
	    // La bola se incluye solo si está en pantalla y por encima del eje.
	    pol[i].addPoint(x1,y1); 
	  }
      }
    repaint();
  }

  /**
     Posición X.
     @param angulo  Angulo de salida.
     @param t Tiempo.
     @returns Posicion X.
   */ 
  double posX(double angulo, double t) 
  {
    // Each jet starts on the circle of radius radio at its angle. Its velocity is perpendicular to
    // that radius and counter-clockwise.
    return radio*Math.cos(angulo)-vInicial*Math.sin(angulo)*t;
  }

  /**
     Posición Y.
     @param angulo  Angulo de salida.
     @param t Tiempo.
     @returns Posicion Y.
   */ 
  double posY(double angulo, double t) 
  {
    // The 4.9 is half of the 9.8 m/s² gravity used throughout.
    return radio*Math.sin(angulo)+vInicial*Math.cos(angulo)*t-4.9*t*t;
  }

  /**
     Envolvente en la trayectoria de la partícula.
     @param x Posición en horizontal.
     @returns Posición en vertical.
   */ 
  double envolvente(double x) 
  {
    // At x=0 with v=9.04 this gives 0.06 + 4.17 ≈ 4.23 m. Height then falls as 9.8x²/(2v²).
    return 9.8/(2*vInicial*vInicial)+vInicial*vInicial/19.6-9.8*x*x/(2*vInicial*vInicial);
  }

  /**
     Dibuja todo.
     @param g Objeto Graphics.
   */ 
  public void trayectorias(Graphics g) 
  {
    //Origen.
    g.fillOval(orgX-2, orgY-2, 4, 4);
    //Puntos de partida y radiales.
    for (int i=0; i<NPARTICULAS; i++) 
      {
	int x1 = orgX + (int)(radio*escala*Math.cos(angulo[i]));
	int y1 = orgY - (int)(radio*escala*Math.sin(angulo[i]));
	g.drawLine(orgX,orgY,x1,y1);
      }
    //Circulo de salida.
    int r = (int)(radio * escala);
    g.drawOval(orgX-r,orgY-r,2*r,2*r);

    //Escala x.
    // Número de puntos que se pueden poner en el eje x.
    int xMax = (int)(orgX/escala);

    //Eje horizontal.
    g.drawLine(0,wAlto-cAlto-cAncho, wAncho, wAlto-cAlto-cAncho);
    // The metre ticks run from -xMax to xMax-1 around orgX.
    for (int i=-xMax; i<xMax; i++) 
      {
	int x1 = orgX + (int)(i*escala);
	g.drawLine(x1,wAlto-cAlto-cAncho,x1,wAlto-cAlto); //Talla.
	String texto = String.valueOf(i);
	g.drawString(texto,
			   x1-g.getFontMetrics().stringWidth(texto)/2,wAlto-2);
      }
    g.drawString("m",wAncho-2*cAncho, wAlto-cAlto-cAncho);

    //Escala y.
    // Número de m que se pueden hacer en el eje y.
    g. drawLine(orgX,wAlto-cAlto-cAncho,orgX,orgY);
    int yMax = (int)Math.round(wAlto/(2*escala));
    for (int i=0; i<yMax; i++) 
      {
	// The y ticks count metres downward from the origin toward the axis line.
	int y1 = orgY + (int)(i*escala);
	g.drawLine(orgX,y1,orgX+cAncho,y1);
	g.drawString(String.valueOf(i),orgX+cAncho,y1+cAlto/4);
      }
    //Texto del tiempo transcurrido.
    g.setColor(Color.black);
    Font oldFont = g.getFont();
    Font fuente = new Font("Times", Font.BOLD, 14);
    g.setFont(fuente);

    // Rounds to two decimals, for example 1.234 becomes 1.23.
    String texto = String.valueOf((double)Math.round(t*100)/100);
    int alto = g.getFontMetrics().getHeight();
    g.drawString("tiempo(s): " + texto, 2*cAncho, alto+4);
    // The previous font is restored so the bold 14 pt one is not left on the buffer.
    g.setFont(oldFont);

    //Trayectorias
    g.setColor(Color.red);
    for (int i=0; i<NPARTICULAS;i++) 
      {
	// Tras Empieza los polígonos quedan vacíos hasta el primer paso: sin punto no hay bola.
	if (pol[i].npoints>0) 
	  {
	    g.fillOval(pol[i].xpoints[pol[i].npoints-1]-2,pol[i].ypoints[pol[i].npoints-1]-2,4,4);
	  }
	g.drawPolyline(pol[i].xpoints,pol[i].ypoints,pol[i].npoints);
      }
    g.setColor(Color.blue);
    //Envolvente.
    g.drawPolyline(pol_envol.xpoints,pol_envol.ypoints,pol_envol.npoints);
  }

  /**
     Org. de escala y abscisas.
   */ 
  public void paint(Graphics g) 
  {
    // paint only recomputes origin and scale. All drawing happens in update through the buffer.
    origenEscalas(g);
  }

  /**
     Pinta todo.
   */ 
  public void update(Graphics g) 
  {
    Dimension d = getSize();
    // The null test comes first and short-circuits, so dim is never read before it is set. The
    // buffer is rebuilt whenever the size changes.
    if ( (gBuffer == null) || (d.width != dim.width) || (d.height != dim.height) ) 
      {
	dim = d;
	imag = createImage(d.width, d.height);
	gBuffer = imag.getGraphics();
      }
    //Espejo de pantalla.
    gBuffer.setColor(getBackground());
    gBuffer.fillRect(0, 0, d.width, d.height);
    gBuffer.setColor(Color.black);
    trayectorias(gBuffer);
    g.drawImage(imag, 0, 0, null);
  }
}
