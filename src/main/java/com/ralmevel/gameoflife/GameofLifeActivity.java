/*
 * Main screen that builds one static engine, hands it to the panel view and switches between
 * Enter, Manuel and Auto modes through MyPanel's static mode, gamestart and sleeptime fields. In
 * Enter mode a tap on the panel toggles a cell; leaving Enter after edits saves the cells into
 * tempshape so that renew can restore them. In Auto mode a tap starts or pauses the run, and in
 * Manuel mode a tap sets the panel's manueldraw flag. The buttons hide the two settings layouts
 * and set button images and enabled states to match the new mode, and the grid slider writes
 * Cell's static scale and grid size directly.
 */
package com.ralmevel.gameoflife;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralmevel.gameoflife.MyPanel.Mode;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class GameofLifeActivity extends AppCompatActivity {

	/**
	 * Static, so the engine and its cells belong to the class rather than to one activity
	 * instance.
	 */
	public static GameOfLifeEngine game=new GameOfLifeEngine();
	public MyPanel gamearea;
	public SeekBar slider;
	public SeekBar gridslider;
	private	LinearLayout sliderlayout;
	private  LinearLayout gridayarlayout;
	ImageButton newgame;
	ImageButton auto;
	ImageButton manuel;
	ImageButton selectshape;
	ImageButton about;
	ImageButton renew;
	ImageButton gridayar;
	ImageButton enter;
	int[] tempshape;
	

	/**
	 * Runs once when the class loads, so only the first start begins in Enter mode, stopped, with
	 * sleeptime 100; a recreated activity does not run it again.
	 */
	static
	{ //BASLANGIC DEGERLERI
		MyPanel.mode= Mode.Enter;
		MyPanel.gamestart=false;
		MyPanel.sleeptime=100;
	}
	
	//CELL VEKTORUNU INT ARRAYE DONDUR
	public void AddShape()
	{
		// Stores each cell as an x followed by a y for the renew button.
		int count=game.countCell();
		// Two ints per cell, so 3 cells give 6 entries, and an empty board gives an empty array
		// that renew restores as an empty board.
		tempshape=new int[count*2]; // X VE Y AYRI AYRI TUTULACAK
		int j=0;
		for(int i=0;i<count;i++,j+=2)
		{
			Cell cell=game.getCell(i);
			tempshape[j]=cell.get_x();
			tempshape[j+1]=cell.get_y();
		}
	}
	
	//OYUNU SIFIRLAYIP ENTER MODUNA DON
	public void Enabledset()
	{
		MyPanel.gamestart=false;
		// NewGame also resets scale to finalscale and recomputes the grid size, discarding any
		// slider or shrink change.
		game.NewGame();
		MyPanel.mode= Mode.Enter;
		sliderlayout.setVisibility(View.GONE);
		gridayarlayout.setVisibility(View.GONE);
		auto.setImageResource(R.drawable.auto);
		enter.setEnabled(false);
		enter.setImageResource(R.drawable.enterpasive);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // AKTIVITY ACIK KALIYOR EKRAN KARARMIYOR
		setContentView(R.layout.activity_gameof_life);
		//BASLANGIC KISIMLARI
		ShapeSelect.gameofLifeActivity=this;
		// Ad setup errors are only logged, so the game views below are still wired up when it
		// fails.
		try {
			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) {}
			});

			AdView mAdView = this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		} catch (IllegalStateException e) {
			Log.e("State", e.getMessage());
		} catch (Exception e) {
			Log.e("State excep", e.getMessage());
		}
		gamearea=findViewById(R.id.gamearea);
		// The panel gets a back-reference to this activity and the same shared engine.
		gamearea.gameactivity=this;
		gamearea.setGame(game);
		slider=findViewById(R.id.slider);
		gridslider=findViewById(R.id.gridslider);
		sliderlayout=findViewById(R.id.sliderlayout);
		gridayarlayout=findViewById(R.id.gridayarlayout);
		
		//AYAR PANELLERINE DOKUNULDUGUNDA DOKUNMA OYUN ALANINA GECMESIN
		gridayarlayout.setOnTouchListener(new View.OnTouchListener() {					
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every event on the settings layout keeps touches on it from reaching
				// other views.
				return true;
			}
		});
		sliderlayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		
		//GRID KALINLIGI DEGISTIGINDE BU CALISIR
		gridslider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// progress maps to scale 20+progress; for example progress 30 gives scale 50, and
				// a panel 1080 pixels wide then holds 1080/50 = 21 columns under integer division.
				Cell.scale=20+progress;
				Cell.height=Cell.panelheight/Cell.scale;
				Cell.width=Cell.panelwidth/Cell.scale;
			}
		});
		
		//CANVASA DOKUNULDUGUNDA BU KISIM CALISIYOR
		gamearea.setOnTouchListener(new OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				
				// Only the release acts, so each tap counts once; the other actions are still
				// consumed by the true returned below.
				if(action==MotionEvent.ACTION_UP)
				{
					if(MyPanel.mode== Mode.Enter)
					{
						
						// While the grid settings layout is open, a tap only closes it and edits
						// no cell.
						if(gridayarlayout.getVisibility()==View.GONE)
						{
						
						float x = event.getX();
						float y = event.getY();
						// The pixel position is cast to int and then divided, so with scale 50 a
						// tap at x=130 falls in column 130/50 = 2.
						int colum =(int)x/Cell.scale;
						int row = (int)y/Cell.scale;
					
						Cell temp=new Cell(colum,row); 
						// Because the lookup matches coordinates, tapping a stored cell removes it
						// and tapping an empty square adds it as live.
						int index=game.findindex(temp); //ESKI HUCRE ISE SIL YENI ISE EKLE
						if(index==-1)
							game.add(temp);
						else
							game.remove(index);
						// Marks the board as edited by hand, so the next auto or manuel press
						// saves it with AddShape.
						game.edit=true;
						}
						gridayarlayout.setVisibility(View.GONE);
					}
					else if(MyPanel.mode == Mode.Manuel)
					{
						gamearea.manueldraw=true;
						game.edit=false;
						gridayarlayout.setVisibility(View.GONE);
					}
					else if(MyPanel.mode == Mode.Auto)
					{
						// Each tap flips between running and paused.
						MyPanel.gamestart= !MyPanel.gamestart;
						game.edit=false;
						if(MyPanel.gamestart)
						{
							sliderlayout.setVisibility(View.GONE);
							gridayarlayout.setVisibility(View.GONE);
							// The delay is read from the slider at each start, so slider moves
							// made while paused apply on the next start; progress 0 gives
							// (10+0)*10 = 100 and progress 40 gives 500.
							MyPanel.sleeptime=(10+slider.getProgress())*10;
							auto.setImageResource(R.drawable.circle);
							enter.setEnabled(false);
							enter.setImageResource(R.drawable.enterpasive);
						}
						else
						{
							sliderlayout.setVisibility(View.VISIBLE);
							gridayarlayout.setVisibility(View.GONE);
							auto.setImageResource(R.drawable.auto1);
							enter.setEnabled(true);
							enter.setImageResource(R.drawable.enter);
							
							
						}
						
					}
				}
				
				return true;
			}
		
		});
		
		//BUTONLARIN ATAMALARI YAPILIYOR
		newgame=findViewById(R.id.newgame);
		auto=findViewById(R.id.auto);
		manuel=findViewById(R.id.manuel);
		selectshape=findViewById(R.id.selectshape);
		about=findViewById(R.id.about);
		renew=findViewById(R.id.renew);
		// renew stays disabled until auto or manuel is pressed and enables it.
		renew.setEnabled(false);
		gridayar=findViewById(R.id.gridayar);
		enter=findViewById(R.id.enter);
		enter.setEnabled(false);
		
		gridayar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				gridayarlayout.setVisibility(View.VISIBLE);
				sliderlayout.setVisibility(View.GONE);
			}
		});
		
		newgame.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyPanel.gamestart=false;
				// Unlike renew's clearGame, this also restores the default scale.
				game.NewGame();
				// The auto image only needs resetting when Auto mode is being left.
				if(MyPanel.mode == Mode.Auto)
					auto.setImageResource(R.drawable.auto);
				MyPanel.mode= Mode.Enter;
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				enter.setEnabled(false);
				enter.setImageResource(R.drawable.enterpasive);
				renew.setImageResource(R.drawable.renewpassive);
				renew.setEnabled(false);
			}
		});
		auto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				// Saves only when leaving Enter after edits, so switching between auto and manuel
				// keeps the shape saved earlier for renew.
				if(MyPanel.mode == Mode.Enter && game.edit)
					AddShape();
				MyPanel.sleeptime=(10+slider.getProgress())*10;
				
				MyPanel.mode= Mode.Auto;
				slider.setEnabled(true);
				
				sliderlayout.setVisibility(View.VISIBLE);
				
				gridayarlayout.setVisibility(View.GONE);

				// Pressing auto never starts the run; it stops any run and waits for a tap on the
				// game area.
				MyPanel.gamestart=false;
				auto.setImageResource(R.drawable.auto1);
				enter.setEnabled(false);
				enter.setImageResource(R.drawable.enterpasive);
				renew.setImageResource(R.drawable.renew);
				renew.setEnabled(true);
				Toast.makeText(GameofLifeActivity.this, "Touch Game Area", Toast.LENGTH_SHORT).show();
			}
		});
		manuel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(MyPanel.mode == Mode.Enter && game.edit)
					AddShape();
				// Leaving Auto stops the run and restores the idle auto image.
				if(MyPanel.mode == Mode.Auto)
				{
					auto.setImageResource(R.drawable.auto);
					MyPanel.gamestart=false;	
				}
				MyPanel.mode= Mode.Manuel;
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				enter.setEnabled(true);
				enter.setImageResource(R.drawable.enter);
				renew.setImageResource(R.drawable.renew);
				renew.setEnabled(true);
				Toast.makeText(GameofLifeActivity.this, "Touch Game Area", Toast.LENGTH_SHORT).show();
			}
		});
		selectshape.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				Intent intent = new Intent(getApplicationContext(), ShapeSelect.class);
				// With CLEAR_TOP, an existing ShapeSelect above this activity in the task is
				// reused and anything above it is closed, rather than stacking a new copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		about.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				Intent intent = new Intent(getApplicationContext(), AboutActivity.class);
				startActivity(intent);
			}
		});
		renew.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				MyPanel.gamestart=false;
				// Drops the cells but keeps the current scale and grid size, so the saved shape
				// comes back at the current zoom.
				game.clearGame();
				if(MyPanel.mode == Mode.Auto)
					auto.setImageResource(R.drawable.auto);
				MyPanel.mode= Mode.Enter;
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				enter.setEnabled(false);
				enter.setImageResource(R.drawable.enterpasive);
				//KAYDEDILEN SEKLI INT ARRAYDEN TEK TEK EKLE
				if(tempshape!=null)
				{
					// Values are read back in x,y pairs. add skips duplicates and marks each cell
					// live.
					for(int i=0,x,y;i<tempshape.length;)
					{
						// Reads x then y; the length is always even because AddShape writes pairs.
						x=tempshape[i++];
						y=tempshape[i++];
						game.add(new Cell(x,y));
					}
				}
			}
		});
		
		enter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Stops the run and returns to Enter mode without clearing cells, so the current
				// generation can be edited by tapping.
				MyPanel.gamestart=false;
				sliderlayout.setVisibility(View.GONE);
				gridayarlayout.setVisibility(View.GONE);
				if(MyPanel.mode == Mode.Auto)
				{
					auto.setImageResource(R.drawable.auto);
					MyPanel.gamestart=false;	
				}
				MyPanel.mode= Mode.Enter;
			}
		});
	}
	public void hideslider()
	{
		// Closes both settings layouts without changing the mode or the run state.
		sliderlayout.setVisibility(View.GONE);
		gridayarlayout.setVisibility(View.GONE);
	}

}
