/*
 * Runs the animation on its own thread, with msg shared through the object's monitor. putMsg is
 * called from other threads: it stores the message and notifies. run waits on the monitor as msg
 * dictates, then calls parent.canvas.mover() once per pass outside the lock.
 */
package cinema5;

/**
   Hilo de la animación. Su estado es el último mensaje recibido:
   0 parado, 1 un paso y parado, 2 en marcha.
   
   @see CinemaApplet5
 */ 
public class Hilo extends Thread 
{
  //Referencia al applet.
  CinemaApplet5 parent;
  //Último mensaje recibido (empieza parado).
  int msg = 0;

  /**
     Constructor.
   */ 
  public Hilo(CinemaApplet5 p) 
  {
    parent = p;
  }

  /**
     Recibe un mensaje y despierta al hilo.
     @param m 0 detiene, 1 avanza un paso, 2 anima.
   */ 
  synchronized void putMsg(int m) 
  {
    msg = m;
    notify();
  }

  /**
     Bucle de la animación.
   */ 
  public void run() 
  {
    try 
      {
	while (true) 
	  {
	    synchronized (this) 
	      {
		//Pausa de un dt entre pasos; un mensaje nuevo la corta.
		if (msg == 2) 
		  {
		    // Timeout is dt seconds in milliseconds, so dt = 0.05 gives 50 ms. A putMsg call
		    // during the wait ends it early.
		    wait((long)(parent.canvas.dt*1000));
		  }
		//Parado: espera sin gastar CPU al siguiente mensaje.
		while (msg == 0) 
		  {
		    wait();
		  }
		//Un solo paso: queda parado.
		if (msg == 1) 
		  {
		    msg = 0;
		  }
	      }
	    // Runs after the synchronized block ends, so putMsg is never blocked while a step is
	    // computed.
	    parent.canvas.mover();
	  }
      }
    catch(InterruptedException e) 
      {
      }
  }
}
