package com.ralmevel.gameoflife;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.Random;
import java.util.Vector;

public class GameOfLifeEngine {
	/**
	 * Set only by the constructor, so newcolor and every Cell constructor fail until one engine
	 * exists.
	 */
	public static Random random;
	public boolean edit=false;
	private final Vector<Cell> cell=new Vector<Cell>(); //HUCRELERIN TUTULDUGU VEKTOR
	
	public GameOfLifeEngine()
	{
		random=new Random(System.nanoTime());
	}
	
	//YENI BIR RANDOM RENK URETIYOR 
	public static int newcolor() 
	{
		return Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256));
	}
	
	//YENI OYUN YAPILACAKTA HUCRELERI SILIP BOYUTLARA DEGER ATAMALARI YAPIYOR
	public void NewGame()
	{
		// panelwidth and panelheight must already be set. For example, a 1080x1920 panel at scale
		// 50 gives a width of 21 and a height of 38.
		cell.clear();
		Cell.scale=Cell.finalscale;
		Cell.boundscale=4;
		Cell.height=Cell.panelheight/Cell.scale;
		Cell.width=Cell.panelwidth/Cell.scale;
	}
	
	//CELLLERI SILIYOR
	public void  clearGame()
	{
		cell.clear();
	}
	
	//OYUNU BIR NESIL ILERLETEN METOT
	public void game()
	{

		// One generation: pad empty neighbour squares with dead cells, count live neighbours, keep
		// cells with 2 or 3, give birth on 3, then drop the dead.
		int neighbors=0;
		// The size is taken before padding, so the dead cells added here are not padded in turn.
		int length=cell.size();
		if(length>0)
		{
			//BUTUN CELLLERIN KOMSULARINI GEZIP BOS OLANLAR VEKTORE EKLENIYOR
			for(int i=0,y,x;i<length;i++)
			{
				Cell temp=cell.get(i);
				boolean result=true;

				for(y=temp.get_y()-1;y<=temp.get_y()+1;y++)
				{	
					for(x=temp.get_x()-1;x<=temp.get_x()+1;x++)
					{
						result=true;
						// Searches the growing vector, so a square added earlier in this pass, or
						// the cell itself, is not added twice.
						for(int j=0;j<this.cell.size();j++)
						{
							Cell comparetemp=this.cell.get(j);
							if(y==comparetemp.get_y() && x==comparetemp.get_x())
							{
								result=false;
								break;
							}
						}
						if(result) 
						{
							this.cell.add(new Cell(x,y));
						}
					}
				}
			}
			//CANLI KOMSU SAYISI BULMA
			for(int i=0,x,y;i<cell.size();i++)
			{
				Cell temp=cell.get(i);
				neighbors=0;
				for(int j=0;j<cell.size();j++)
				{
					if(j==i) // AYNI HUCRE OLURSA ATLA
						continue;
					Cell comparetemp=cell.get(j);
					if(!comparetemp.get_live()) // CANLI DEGILSE ATLA
						continue;
					x=Math.abs(temp.get_x()-comparetemp.get_x());
					y=Math.abs(temp.get_y()-comparetemp.get_y());
					if(x<=1 && y<=1) //KOMSU MI DEGIL MI BAK
						neighbors++;
				}
					cell.get(i).set_neighbors(neighbors);
			}
			
			//OLSUN YADA OLMASUN SEKLINDE KONTROL EDIP CANLI OLMASI GEREKENLER CANLI YAPILIYOR DIGERLERI OLUYOR
			for(int i=0;i<cell.size();i++)
			{
				Cell temp=cell.get(i);
				if(temp.get_neighbors()<2 || temp.get_neighbors()>3)
				{
					temp.set_live(false);
				}
				else
				{
					if(temp.get_live() && (temp.get_neighbors()==3 || temp.get_neighbors()==2))
					{
						temp.set_live(true);
						// setcoord may shift every cell by the same step. All counts are already
						// fixed and relative positions are kept, so the outcome is unchanged.
						setcoord(temp); //ELEMAN EKLENDIYSE KORDINATLARI DEGISTIGI ICIN KONTROL EDILIYOR
					}
					else if(!temp.get_live() && temp.get_neighbors()==3)
					{
						temp.set_live(true);
						setcoord(temp); //ELEMAN EKLENDIYSE KORDINATLARI DEGISTIGI ICIN KONTROL EDILIYOR
					}
				}
				
			}
			//CANSIZLAR SILINIYOR
			int i=0;
			while(i<cell.size())
			{
				Cell temp=cell.get(i);
				if(!temp.get_live())
				{
					// No increment after a removal, because the later cells move down into index
					// i.
					cell.remove(i);
					continue;
				}
				temp.paintnormal.setColor(newcolor());
				i++;
			}
		}
	}
	
	
	//HUCRE EKRAN DISINA CIKTIYSA CELL BOYUTUNU KUCULT YA DA CELLLERI EKRANA KAYDIR
	public void setcoord(Cell temp)
	{
		// At full scale, an out-of-grid cell halves the scale: 50 becomes 25, and 25 becomes 12 if
		// the other axis is also out. Below full scale, negative coordinates shift all cells
		// instead.
		if(Cell.scale==Cell.finalscale)
		{
			if(temp.get_x()<0 || temp.get_x()>=Cell.width) //EKRAN SOLA KAYDIYSA ORIJINAL CELL BOYUTUNU KUCULT EKRANA SIGDIR
			{
				Cell.scale/= 2;
				Cell.boundscale/= 2;
				Cell.height=Cell.panelheight/Cell.scale;
				Cell.width=Cell.panelwidth/Cell.scale;
			}
			if(temp.get_y()<0 || temp.get_y()>=Cell.height) //EKRAN YUKARI KAYDIYSA ORIJINAL CELL BOYUTUNU KUCULT EKRANA SIGDIR
			{
				Cell.scale/= 2;
				Cell.boundscale/= 2;
				Cell.height=Cell.panelheight/Cell.scale;
				Cell.width=Cell.panelwidth/Cell.scale;
			}
		}
		else
		{
			if(temp.get_x()<0) //EKRAN SOLA KAYDIYSA CELL BOYUTU ORIJINALDEN KUCUKSE ORIJINAL BOYUTU DAYATMAK ICIN CELLLERI EKRANA KAYDIR
			{
				for(int i=0;i<cell.size();i++)
				{
					cell.get(i).add_x();
				}
			}
			if(temp.get_y()<0) //EKRAN YUKARI KAYDIYSA CELL BOYUTU ORIJINALDEN KUCUKSE ORIJINAL BOYUTU DAYATMAK ICIN CELLLERI EKRANA KAYDIR
			{
				for(int i=0;i<cell.size();i++)
				{
					cell.get(i).add_y();
				}
			}
		}
	}
	
	//HEPSINI CANVASA CIZ
	synchronized public void draw(Canvas canvas)
	{
		for(int i=0;i<cell.size();i++)
			cell.get(i).draw(canvas);
	}
	
	//BIR ELEMANIN BILGISINI DONDUR
	public Cell getCell(int index)
	{
		// Returns null past the end; a negative index still throws from the vector.
		if(index<cell.size())
			return cell.get(index);
		return null;
	}
	
	//KAC CELL VAR AL
	public int countCell()
	{
		return cell.size();
	}

	//HUCRE EKLE
	public void add(Cell c)
	{
		boolean result=true; 
		for(int j=0;j<this.cell.size();j++) //EKLENECEK ELEMAN SETTE VAR MI KONTROL ET EGER YOKSA EKLE
		{
			Cell comparetemp=this.cell.get(j);
			if(c.equal(comparetemp))
			{
				result=false;
			}
		}
		// A cell with the same coordinates as an existing one is ignored. An accepted cell is
		// marked live.
		if(result) 
		{
			this.cell.add(c);
			c.set_live(true);
		}
	}
	
	//HUCRE INDISINI BUL
	public int findindex(Cell temp)
	{
		for(int j=0;j<cell.size();j++)
		{
			Cell comparetemp=cell.get(j);
			if(temp.equal(comparetemp))
			{
				return j;
			}
		}
		return -1;
	}
	
	//VERILEN INDISTEKI HUCREYI SIL
	public void remove(int index)
	{
		cell.remove(index);
	}
}
