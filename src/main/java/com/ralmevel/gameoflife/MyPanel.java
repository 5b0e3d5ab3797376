/*
 * Draws a cell grid on a SurfaceView from a background render thread and, depending on the shared
 * mode, advances the engine by generations. The surface callbacks manage that thread:
 * surfaceCreated starts a fresh one, surfaceChanged derives the cell grid size from the panel size
 * and gives the thread the current holder, and surfaceDestroyed stops and joins it. On each frame
 * the thread draws the grid lines, then steps the engine after sleeptime milliseconds in Auto
 * mode, once per request in Manuel mode, or not at all, and redraws the cells. The static mode,
 * gamestart and sleeptime fields and the manueldraw flag are written from other code and read by
 * the render thread on every frame.
 */
package com.ralmevel.gameoflife;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MyPanel extends SurfaceView implements
        SurfaceHolder.Callback {

    /**
     * These are static and volatile, so values written from UI code are seen by the render thread.
     */
    public static volatile   Mode mode; //this enum indicates the game mode as Enter, Manuel or Automated.
    public static volatile   boolean gamestart ;//is true if the game is started.
    public static volatile int sleeptime ;//the time between the game frames;

    public MyPanel.AnimThread animThread;
    /**
     * Setting this requests a single manual step, and the render thread clears it when it takes
     * that step in Manuel mode.
     */
    public volatile boolean manueldraw = false ;
    public GameofLifeActivity gameactivity;
    private Paint paint = new Paint(); //the paint to draw attributes for the grid.
    private GameOfLifeEngine game; //reference for the game class...

    private volatile SurfaceHolder holder;  //access to the view...


    public MyPanel(Context context) {
        super(context);
        holder = getHolder();
        holder.addCallback(this);
        paint.setColor(Color.RED);
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f);

    }

    public MyPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        holder = getHolder();
        holder.addCallback(this);
        paint.setColor(Color.RED);
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f);
    }

    public MyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        holder.addCallback(this);
        paint.setColor(Color.RED);
        paint.setTextSize(30);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1.2f);
    }

    /**
     * The render thread calls into game on every frame, so this reference should be set before the
     * surface is created.
     */
    void setGame(GameOfLifeEngine game) {
        this.game = game;
    } //access to reference in gameofife class...

    public void surfaceChanged(SurfaceHolder holder, int format, int panelwidth, int panelheight) {
        Cell.panelwidth = panelwidth;
        Cell.panelheight = panelheight;
        // Integer division of the panel size by the line spacing in pixels gives the cell count: a
        // 480-pixel width with scale 20 gives 24 cells across.
        Cell.width = Cell.panelwidth / Cell.scale;//assigning cell width and height.
        Cell.height = Cell.panelheight / Cell.scale;
        this.holder = holder;
        this.holder.addCallback(this);
        // This points the running render thread at the current holder so it locks the right
        // surface. animThread already exists here because the surface is created before it is
        // changed.
        animThread.holder =holder;
            try {
                gameactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int oneleble = gameactivity.slider.getWidth();//set the one lable size according to panel size...
                        int onelablewidth = (200 * Cell.panelwidth) / 480;
                    }
                });
            } catch (Exception e) {
                e.getMessage();
                System.out.println(e.getMessage());
            }
        }
    public void surfaceCreated(SurfaceHolder holder) {
        // A Thread cannot be started twice, so a new AnimThread is made when none exists or the
        // previous one has finished.
        if ( animThread == null)
        {
            animThread = new AnimThread(holder);
            animThread.start();
        }
        else if (animThread.getState() == Thread.State.TERMINATED)
        {
            animThread = new AnimThread(holder);
            animThread.start();
        }
        // This also turns the loop back on for a thread that still exists and has not terminated.
        animThread.setRunning(true);
    }
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        boolean retry = true;
        // Clearing the flag and then joining waits until run() returns, so no frame is drawn after
        // the surface is gone. An interrupt only repeats the join.
        animThread.setRunning(false);
        while (retry) {
            try {
                animThread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }
    }

    public enum Mode{
        Enter,Manuel,Auto
    }

    public class AnimThread extends Thread {
        private volatile boolean running = false;
        private long time;
        private long oldtime;
        //the surfaceView holder
        public volatile SurfaceHolder holder;
        //constructor
        public AnimThread(SurfaceHolder holder) {
            this.holder = holder;
            // The timing for Auto steps starts at construction, so the first step waits at least
            // sleeptime milliseconds.
            oldtime = System.currentTimeMillis();
            running = true; // before start(), so that run() never reads false first and ends at once
        }
        //overriding run...
        public void run() {
            Canvas mCanvas ;
            while (running) {
                mCanvas=null;
                try {
                    // lockCanvas can return null while the surface is unavailable. The drawing
                    // below then throws, the exception is caught, and the loop continues on the
                    // next pass.
                    mCanvas = holder.lockCanvas(); // get canvas for holder.
                    synchronized (holder) {  //synchronized for not changing holder while thread running...

                        mCanvas.drawColor(Color.BLACK); //set back ground color to black.

                        // Lines fall at every multiple of scale strictly inside the panel: with
                        // scale 20 and height 100 they are drawn at 20, 40, 60 and 80.
                        for (int i = Cell.scale; i < Cell.panelheight; i += Cell.scale) // draw horizontal bars
                            mCanvas.drawLine(0, i, Cell.panelwidth, i, paint);
                        for (int i = Cell.scale; i < Cell.panelwidth; i += Cell.scale)
                            mCanvas.drawLine(i, 0, i, Cell.panelheight, paint);

                        time = System.currentTimeMillis();
                        // With sleeptime 200 and oldtime 1000, a frame at 1150 only redraws, while
                        // a frame at 1200 steps and resets oldtime.
                        if (mode == Mode.Auto && gamestart && (time - oldtime) >= sleeptime) {
                            oldtime = System.currentTimeMillis();
                            game.game();
                            // When no live cells remain after the step, the activity callback is
                            // posted to the UI thread instead of being called from this render
                            // thread.
                            if(game.countCell() == 0)
                            {
                                try {
                                    gameactivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameactivity.Enabledset();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.getMessage();
                                    System.out.println(e.getMessage());
                                }
                            }
                            game.draw(mCanvas);
                        }
                        else if (mode == Mode.Manuel && manueldraw)
                        {
                            // Cleared before the step, so that one manual request advances exactly
                            // one generation and a request made during this frame is kept.
                            manueldraw = false;
                            game.game();
                            if(game.countCell() == 0)
                            {
                                try {
                                    gameactivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            gameactivity.Enabledset();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.getMessage();
                                }
                            }
                            game.draw(mCanvas);
                        }
                        else
                        {
                            // Enter mode, an Auto frame before the game starts or before the
                            // interval ends, and a Manuel frame with no request all redraw the
                            // cells without stepping.
                            game.draw(mCanvas);
                        }
                    }

                }catch (NullPointerException e)
                {
                    e.getMessage();
                }
                catch (Exception e) {
                    e.getMessage();
                }
                finally {
                    // This runs in finally and only for a locked canvas, so a frame that threw is
                    // still released and posted.
                    if (mCanvas != null) {
                        holder.unlockCanvasAndPost(mCanvas);}}


            }
        }
        public void setRunning(boolean running) {
            this.running = running;
        }
    }
}
