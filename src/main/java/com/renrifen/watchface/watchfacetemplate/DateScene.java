/*
 * A scene that shows the current date as a black label at (200, 290), formatted as month/day and
 * weekday, for example 03/07 TUE. The text is rebuilt from the system calendar on every draw,
 * before the children are drawn.
 */
package com.renrifen.watchface.watchfacetemplate;

import android.graphics.Canvas;

import com.renrifen.watchface.d.Scene;
import com.renrifen.watchface.e.Label;
import com.renrifen.watchface.g.Color2;

import java.util.Calendar;

public class DateScene extends Scene {
	

	private Label dateText;
	
	protected DateScene( ) {
		// Starts with a single space as placeholder text at size 20. onDraw replaces it.
		dateText = Label.create(" ", "", 20);
		dateText.setPosition(200,290);
		dateText.setTint(new Color2(0,0,0));
		addChild(dateText);
	}

	
	public static DateScene create( ) {
		return new DateScene( );
	}
	
	
	@Override
	public void onDraw( Canvas canvas ) {
		Calendar now = Calendar.getInstance( );
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so index 0 is only padding.
		String[] days = {"", "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        String day = days[now.get(Calendar.DAY_OF_WEEK)];

        // Calendar.MONTH is zero-based
        dateText.setText(String.format( "%02d/%02d %s.", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), day));

        super.onDraw(canvas);
	}
}
