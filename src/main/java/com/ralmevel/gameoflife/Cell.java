/*
 * One square of the board, holding its column and row, a live flag, a stored live-neighbour count
 * and its own fill paint with a random colour. Static fields hold the board-wide layout that every
 * cell reads when it draws: cell pixel size, corner radius, panel pixel size and the grid size in
 * cells. The constructor calls GameOfLifeEngine.newcolor, which uses the engine's static random,
 * so an engine must be constructed before any Cell.
 */
package com.ralmevel.gameoflife;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Cell {
	/**
	 * Shared by all cells and written from the engine and the grid slider. scale starts at
	 * finalscale, the size that NewGame restores.
	 */
	static public volatile int scale=50,boundscale=4;
	/**
	 * Grid size in cells, computed as panel pixels divided by scale. It must be nonzero before
	 * draw, which takes coordinates modulo it.
	 */
	static public volatile int height,width; //CELL YUKSEKLIGI VE GENISLIGI 
	static public volatile int panelheight,panelwidth; //MYPANEL YUKSEKLIGI VE GENISLIGI
	static final public int finalscale=50;
	
	private int x, y;
	private int neighbors; //CANLI KOMSULAR
	private boolean live; //HUCRE CANLI MI LI OLU MU
	public Paint paintnormal; //HUCRE ICIN PAINT
	private RectF rect; //BUNDEN CELLLER CIZILIYOR
	
	//GETTER-SETTER-HELPER KISIMLARI
	public int get_neighbors()
	{
		return neighbors;
	}
	public boolean get_live()
	{
		return live;
	}
	public void set_neighbors(int n)
	{
		neighbors=n;
	}
	public void set_live(boolean l)
	{
		live=l;
	}
	public void add_x(int n)
	{
		x+=n;
	}
	public void add_y(int n)
	{
		y+=n;
	}
	
	public void add_x()
	{
		x++;
	}
	public void add_y()
	{
		y++;
	}
	public int get_x()
	{
		return x;
	}
	public int get_y()
	{
		return y;
	}
	public void setPosition(int x,int y)
	{
		this.x=x;
		this.y=y;
	}
	
	public Cell(int x, int y)
	{
		this.x=x;
		this.y=y;
		this.neighbors=0;
		this.live=false;
		this.paintnormal=new Paint();
		paintnormal.setStyle(Paint.Style.FILL);
		paintnormal.setColor(GameOfLifeEngine.newcolor());
		
		rect=new RectF();
	}
	
	//AYNI HUCRE MI DEGIL MI
	public boolean equal(Cell c)
	{
		// Compares coordinates only, ignoring live state, neighbours and colour, so a fresh Cell
		// built for a tapped square matches the stored cell there.
		return (this.x==c.x && this.y==c.y) ;
	}
	
	//DEBUG ICIN
	@Override
	public String toString()
	{
		return "x:"+x+" y:"+y;
	}
	
	public void draw(Canvas canvas)
	{
			// Coordinates wrap onto the grid, and the insets of 2 and 1 leave a gap between
			// squares; for example x=12, width=10 and scale=50 give left 2*50+2=102 and right
			// 100+50-1=149.
			rect.set(((this.x)%width)*scale+2,((this.y)%height)*scale+2,((this.x)%width)*scale+scale-1,((this.y)%height)*scale+scale-1);
			canvas.drawRoundRect(rect,boundscale, boundscale, paintnormal);
	}
}
