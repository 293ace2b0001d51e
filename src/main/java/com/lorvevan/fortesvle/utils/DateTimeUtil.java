/*
 * Static helpers that build, parse, reformat and compare date and time strings, mostly through
 * SimpleDateFormat objects the caller supplies. Most methods that parse catch ParseException,
 * print it, and return a fallback such as "", -1, false or INDEX_ERRORDATE instead of throwing.
 * Labels such as Today, Tomorrow and Yesterday come from comparing the input with today. Today is
 * found by formatting now and reparsing it through the same format, which drops the fields the
 * format lacks. Month and year read through Date's getters are 0-based and offset from 1900, so
 * the code adds 1 and 1900.
 */
package com.lorvevan.fortesvle.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

	public static String timeFormat = "hh:mm:ss";
	/**
	 * 86,400,000 ms; the product fits in an int before it widens to long.
	 */
	private static final long MILISECONDS_PER_DAY = 24 * 60 * 60 * 1000;


	public static String todayDate(SimpleDateFormat simpleDateFormat){
		Calendar calendar=Calendar.getInstance();
		return simpleDateFormat.format(calendar.getTime());
	}




	/**
	 * Parse it into a Calendar object on next instance of day of week.
	 * @param dow integer constant for day of week (i.e. Calendar.SUNDAY)
	 * @return the calendar object
	 */
	public static Calendar nextDayOfWeek(int dow) {

		Calendar date = Calendar.getInstance();
		int diff = dow - date.get(Calendar.DAY_OF_WEEK);
		// Counts from now and keeps the current time of day. A diff of 0 or less moves on a week,
		// so today's weekday gives the same weekday next week. From a Wednesday (4), Monday (2)
		// gives -2 + 7 = 5 days ahead.
		if (diff <= 0) {
			diff += 7;
		}
		date.add(Calendar.DAY_OF_MONTH, diff);
		return date;
	}



	/**
	 * Result codes of compareDate: -1 before, 0 equal, 1 after, 2 parse failure.
	 */
	public static int INDEX_BEFOREDATE = -1;

	public static int INDEX_DATEEQUAL = 0;

    public static int INDEX_DATEAFTER  = 1;

	public static int INDEX_ERRORDATE  = 2;


		/**
	this function takes input in form of Hours ,minutes--- 11:20
	 it returns output in 12 hour format
	 */
	public static String convertTo12HourFormat(int hour, int minutes){

		String time="";
		// Only a negative value gives an empty result; 10:00 gives "10:00 AM" and 0:30 "12:30 AM".
		if(hour<0 || minutes<0){
			return time;
		}
		else{

			time=String.valueOf(hour)+":"+String.valueOf(minutes);
			SimpleDateFormat simpleDateFormat=new SimpleDateFormat("hh:mm");
			Date temp=null;
			try {
				temp=simpleDateFormat.parse(time);
				if(temp.getHours()==0){

					// Pattern "hh" parses both 0 and 12 to hour 0, so the raw text tells them
					// apart. Only text starting with "0" is AM, while "12:30" gives "12:30 PM".
					// The hours prefix never shows here, since the hour printed is always 12.
					if(time.startsWith("0")){
						String minutesPrefix=temp.getMinutes()<10 ? "0" : "";
						String hoursPrefix=temp.getHours()<10 ? "0" : "";
						time=(temp.getHours()+12!=12 ? hoursPrefix : "")+String.valueOf(temp.getHours()+12)+":"+minutesPrefix+String.valueOf(temp.getMinutes())+" AM";
					}
					else{
						String minutesPrefix=temp.getMinutes()<10 ? "0" : "";
						String hoursPrefix=temp.getHours()<10 ? "0" : "";
						time=(temp.getHours()+12!=12 ? hoursPrefix : "")+String.valueOf(temp.getHours()+12)+":"+minutesPrefix+String.valueOf(temp.getMinutes())+" PM";
					}
				}


				else if(temp.getHours()<12){
					String minutesPrefix=temp.getMinutes()<10 ? "0" : "";
					String hoursPrefix=temp.getHours()<10 ? "0" : "";
					time=(temp.getHours()+12!=12 ? hoursPrefix : "")+String.valueOf(temp.getHours())+":"+minutesPrefix+String.valueOf(temp.getMinutes())+" AM";
				}
				else{
					String minutesPrefix=temp.getMinutes()<10 ? "0" : "";
					// Hours 13 to 23 drop by 12 and are zero-padded, so 13 and 5 give "01:05 PM".
					String hoursPrefix=temp.getHours()-12<10 ? "0" : "";
					time=(temp.getHours()+12!=12 ? hoursPrefix : "")+String.valueOf(temp.getHours()-12)+":"+minutesPrefix+String.valueOf(temp.getMinutes())+" PM";
				}

			} catch (ParseException e) {

				// A parse failure leaves the unformatted "hour:minutes" text, such as "7:5", as
				// the result.
				e.printStackTrace();
			}

		}

		return time;
	}



	/**
	 * Reads "h:mm AM" or "h:mm PM" and returns [hours 0-23, minutes]. "12:15 AM" gives [0, 15] and
	 * "3:05 PM" gives [15, 5], while 12 PM stays 12. Null or empty input gives an empty list. Text
	 * without a colon or a space makes substring or parseInt throw.
	 */
	public static  ArrayList<Integer> convertTo24HourFormat(String time){

		ArrayList<Integer> timeList=new ArrayList<Integer>();

		if(time==null || time.equals("")){
			return timeList;
		}

		else{
			int index=time.indexOf(":");
			int index2=time.indexOf(" ");
			int hours=Integer.parseInt(time.substring(0, index));
			int minutes=Integer.parseInt(time.substring(index+1, index2));

			String ampm=time.substring(index2+1,time.length());
			if(hours==12 && ampm.equals("AM")){
				hours=hours-12;
			}
			else if(hours<12 && ampm.equals("PM")){
				hours=hours+12;
			}

			Log.d(null, (hours+":"+minutes));

			timeList.add(hours);
			timeList.add(minutes);
			return timeList;
		}

	}


	/**
	 * Splits month-day-year text on its first two dashes and returns [day, month, year], so
	 * "03-07-" plus a year gives [7, 3, year]. Null or empty input gives an empty list.
	 */
	public static ArrayList<Integer> parseDate(String currentDate){
		ArrayList<Integer> currentDateARR  = new ArrayList<Integer>();
		if(currentDate==null || currentDate.equals("")){
			return currentDateARR;
		}
		else{
			int index=currentDate.indexOf("-");
			int month=Integer.parseInt(currentDate.substring(0, index));
			int date=Integer.parseInt(currentDate.substring(index+1,currentDate.indexOf("-", index+1)));
			int year=Integer.parseInt(currentDate.substring(currentDate.indexOf("-", index+1)+1, currentDate.length()));
			currentDateARR.add(date);
			currentDateARR.add(month);
			currentDateARR.add(year);
			Log.d(null, (date+"-"+month+"-"+year));
			return  currentDateARR;
		}

	}

	/**
	 * Parses with the given pattern and rewrites the result as unpadded month-day-year, so month
	 * 3, day 7 becomes "3-7-" followed by the year. A parse failure gives "".
	 */
	public static String parseDate(String currentDate, String pattern){

		if(currentDate==null || currentDate.equals("")){
			return "";
		}
		else{

			SimpleDateFormat simpleDateFormat =new SimpleDateFormat(pattern);
			Date temp=null;

			try {
				temp=simpleDateFormat.parse(currentDate);
				currentDate=String.valueOf(temp.getMonth()+1)+"-"+String.valueOf(temp.getDate())+"-"+String.valueOf(temp.getYear()+1900);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}


			return currentDate;
		}

	}



	/**
	 * monthOfYear is 0-based, as in Calendar, and is raised by 1. A month or day below 10 gets a
	 * leading 0, so (2, 5, year) gives "03-05-year" and (10, 12, year) gives "11-12-year". A
	 * negative month, or a zero day or year, gives "".
	 */
	public static String setCurrentDate(int monthOfYear, int dayOfMonth, int year){


		String currentDate="";
		if(monthOfYear<0 || dayOfMonth==0 || year==0){

		}
		else{
		  boolean flag=false;
			monthOfYear=monthOfYear+1;
			if(monthOfYear< 10 && dayOfMonth< 10){
				currentDate=""+"0"+monthOfYear+"-0"+dayOfMonth+"-"+year;
				flag=true;
			}
			if(flag==false){
				if(monthOfYear < 10 )
					currentDate=""+"0"+monthOfYear+"-"+dayOfMonth+"-"+year;

				else if(dayOfMonth < 10 )
					currentDate=""+monthOfYear+"-0"+dayOfMonth+"-"+year;

				else
					currentDate=""+monthOfYear+"-"+dayOfMonth+"-"+year;
			}

		}

		return currentDate;

	}


	/**
	 * Turns "yyyy-MM-dd" text into zero-padded "MM-dd-yyyy" by the same padding rules as the int
	 * overload; empty or unparsable input gives "".
	 */
	public static String setCurrentDate(String currentDate){

		if(currentDate==null || currentDate.equals("")){
			currentDate="";
		}
		else{
			SimpleDateFormat simpleDateFormat =new SimpleDateFormat("yyyy-MM-dd");
			Date temp=null;

			try {
				temp=simpleDateFormat.parse(currentDate);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}

			 int monthOfYear = temp.getMonth();
			 int dayOfMonth= temp.getDate();
			 int year = temp.getYear()+ 1900;

			boolean flag=false;
			monthOfYear=monthOfYear+1;
			if(monthOfYear< 10 && dayOfMonth< 10){
				currentDate=""+"0"+monthOfYear+"-0"+dayOfMonth+"-"+year;
				flag=true;
			}
			if(flag==false){
				if(monthOfYear < 10 )
					currentDate=""+"0"+monthOfYear+"-"+dayOfMonth+"-"+year;

				else if(dayOfMonth < 10 )
					currentDate=""+monthOfYear+"-0"+dayOfMonth+"-"+year;

				else
					currentDate=""+monthOfYear+"-"+dayOfMonth+"-"+year;
			}

		}

		return currentDate;

	}


			/**
	 *This method will compare given date with system date
	 *
	 */
	public static int compareDateToCurrentDate(int day,int month, int year,int hour,int min){
        int a=0;
        // The deprecated Date constructor adds 1900 to year and takes a 0-based month, so callers
        // pass the year minus 1900. The result is -1 before now and 1 after. A zero day, year,
        // hour or minute, or a negative month, gives 0, the same as an exact match.
        if(day!=0 &&  month>=0 && year!=0 && hour!=0 && min!=0){
            Date date=new Date();
            Date userTime=new Date(year,month,day,hour,min);
            a= userTime.compareTo(date);
                    }
        return a;
    }



	public static int compareDateToCurrentDate(int day,int month, int year){
		int a=0;
		if(day!=0 &&  month>=0 && year!=0){
			Date date=new Date();
			// The date is taken at midnight, so today's date gives -1 for any moment after
			// midnight.
			Date userTime=new Date(year, month, day);
			a= userTime.compareTo(date);
		}
		return a;
	}

	public static int getDaysBetweenDates(Date dateEarly,Date dateLater){

		if(dateEarly==null || dateLater==null){
			return 0;
		}
		else{

			// Long division truncates before floor sees it, and abs makes argument order
			// irrelevant: 36 hours apart gives 1.
			return Math.abs((int) Math.floor((dateLater.getTime() - dateEarly.getTime()) / MILISECONDS_PER_DAY));
		}
	}


	public static String getDayOfWeek(String dateString, SimpleDateFormat simpleDateFormat){
		try {
			// getDay is 0 for Sunday, so adding 1 lines it up with Calendar.SUNDAY (1) through
			// Calendar.SATURDAY (7).
			int date = simpleDateFormat.parse(dateString).getDay()+1;
			int today = simpleDateFormat.parse(simpleDateFormat.format(new Date())).getDay()+1;
			Calendar c = Calendar.getInstance();
			c.set(Calendar.DAY_OF_WEEK, date);

			if(date == today){
				return "Today"; //Today
			}else if(date == today%7+1){
				return "Tomorrow"; //Tomorrow
			}else{
				// Sets the weekday within the current week and returns its full name in the device
				// locale.
				return c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()); //Other day-Name
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return "";
	}


	public static String getFormattedDate(String inputDate, SimpleDateFormat inputDateFormat, SimpleDateFormat outputDateFormat) {
		String formattedDate = "";

		try {
			Date date = inputDateFormat.parse(inputDate);
			// With a date-only format both sides sit at midnight, so compareTo can match exactly.
			Date todaysDate = inputDateFormat.parse(inputDateFormat.format(new Date()));

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(todaysDate);
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			Date tomorrowsDate = calendar.getTime();

			int isToday = date.compareTo(todaysDate);
			int isTomorrow = date.compareTo(tomorrowsDate);


			if (isToday == 0) {
				formattedDate = "Today"; //Today
			} else if (isTomorrow == 0) {
				formattedDate = "Tomorrow"; //Tomorrow
			} else {
				formattedDate = outputDateFormat.format(date); //Other date
			}


		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formattedDate;
	}


	public static String getFormattedDuration(long time){

		// time is in seconds: 3725 gives 62 minutes and 5 seconds, then 1 hour and 2 minutes, so
		// "01:02:05". Hours above 99 print in full.
		int minutes = (int) Math.floor(time / 60);
		String secs = appendZeroToTwoDigits(time % 60);
		int hours = (int) Math.floor(minutes / 60);
		String mins = appendZeroToTwoDigits(minutes % 60);

		String hrs=appendZeroToTwoDigits(hours);
		return hrs+":"+mins+":"+secs;
	}

	private static String appendZeroToTwoDigits(long time){

		return new StringBuilder().append(time > 9 ? "" : "0").append(time).toString();
	}



	public static boolean isAfternoonTime(String date, SimpleDateFormat simpleDateFormat){
		boolean flag=false;
		try {
			int time = simpleDateFormat.parse(date).getHours();
			// Only 15:00 to 15:59 counts; a parse failure gives false.
			if(time >=15 && time < 16){
				flag=true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return flag;
	}



	public static String parseTime(String time, SimpleDateFormat inputsimpleDateFormat, SimpleDateFormat outputSimpleDateFormat){

		String parsedTime = "";
		try {
			Date dateTime = inputsimpleDateFormat.parse(time);
			parsedTime = outputSimpleDateFormat.format(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsedTime;
	}



	public static String parseDate(String date, SimpleDateFormat inputsimpleDateFormat, SimpleDateFormat outputSimpleDateFormat){

		String parsedDate = "";
		try {
			Date dateTime = inputsimpleDateFormat.parse(date);
			parsedDate = outputSimpleDateFormat.format(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return parsedDate;
	}


	public static String parseDate(Date date,SimpleDateFormat simpleDateFormat){

		String str="";
		try {
			// Any exception from format, including one from a null date, gives "".
			str=simpleDateFormat.format(date);
		}
		catch (Exception e){
			e.printStackTrace();
		}
		return str;
	}



	public static long incrementInDays(Date date, int days){
		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		// Calendar day arithmetic keeps the wall-clock time across daylight-saving changes.
		calendar.add(Calendar.DAY_OF_MONTH, days);

		return calendar.getTimeInMillis();

	}



	public static int compareDate(String date1, String date2, SimpleDateFormat simpleDateFormat){

		try {
			Date dateOne=simpleDateFormat.parse(date1);
			Date dateTwo=simpleDateFormat.parse(date2);

			if(dateOne.before(dateTwo)){
				return INDEX_BEFOREDATE;
			}

			else if(dateOne.equals(dateTwo)){
				return  INDEX_DATEEQUAL;
			}

			else if(dateOne.after(dateTwo)){
				return INDEX_DATEAFTER;
			}
			else{
				return INDEX_ERRORDATE;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return INDEX_ERRORDATE;

	}


	public static String getRelativeStringFromDate(String inputDate, SimpleDateFormat inputDateFormat, SimpleDateFormat outputDateFormat){
		String formattedDate = "";

		try {
			Date inputRelDate=inputDateFormat.parse(inputDate);
			Date todaysDate = inputDateFormat.parse(inputDateFormat.format(new Date()));

			Calendar todaysDateCalendar = Calendar.getInstance();
			todaysDateCalendar.setTime(todaysDate);
			todaysDateCalendar.add(Calendar.DAY_OF_MONTH, -1);
			Calendar weekBeforeCalendar = Calendar.getInstance();
			weekBeforeCalendar.setTime(todaysDate);
			weekBeforeCalendar.add(Calendar.DAY_OF_MONTH, -7);
			Calendar monthBeforeCalendar = Calendar.getInstance();
			monthBeforeCalendar.setTime(todaysDate);
			monthBeforeCalendar.add(Calendar.DAY_OF_MONTH, -30);
			Calendar yearBeforeCalendar = Calendar.getInstance();
			yearBeforeCalendar.setTime(todaysDate);
			yearBeforeCalendar.add(Calendar.DAY_OF_MONTH, -365);

			Date yesterdaysDate = todaysDateCalendar.getTime();
			Date weekBeforeDate = weekBeforeCalendar.getTime();
			Date monthBeforeDate = monthBeforeCalendar.getTime();
			Date yearBeforeDate = yearBeforeCalendar.getTime();

			int isToday = inputRelDate.compareTo(todaysDate);
			int isYesterDay = inputRelDate.compareTo(yesterdaysDate);
			boolean isWithinAWeek=inputRelDate.after(weekBeforeDate);
			boolean isWithinAMonth=inputRelDate.after(monthBeforeDate);
			boolean isWithinAYear=inputRelDate.after(yearBeforeDate);


			// Yesterday needs an exact match one day back. The other windows are strictly after 7,
			// 30 and 365 days back, checked in that order, so 10 days ago gives "Last Month" and
			// 40 days ago "Last Year". Dates after today pass the first window and read "Last
			// Week".
			if(isToday==0){
				formattedDate="Today";
			}else if(isYesterDay==0){
				formattedDate="Yesterday";
			}else if(isWithinAWeek==true){
				formattedDate="Last Week";
			}else if(isWithinAMonth==true){
				formattedDate="Last Month";
			}else if(isWithinAYear==true){
				formattedDate="Last Year";
			}
			else{
				formattedDate=outputDateFormat.format(inputRelDate);
			}


		} catch (ParseException e) {
			e.printStackTrace();
		}

		return formattedDate;

	}


	public static String getMessagesDateTime(String inputDateString, SimpleDateFormat inputDateFormat){
		String formattedDate="";

		try {
			Date inputDate=inputDateFormat.parse(inputDateString);
			Date todaysDate = inputDateFormat.parse(inputDateFormat.format(new Date()));

			Calendar inputDateCalendar=Calendar.getInstance();
			inputDateCalendar.setTime(inputDate);

			Calendar todaysDateCalendar = Calendar.getInstance();
			todaysDateCalendar.setTime(todaysDate);
			todaysDateCalendar.add(Calendar.YEAR, -1);

			SimpleDateFormat simpleDateFormat;

			int isToday = inputDate.compareTo(todaysDate);
			boolean showYear=false;
			// Years are compared with the date one year back. Inputs in that year or earlier get
			// "MMM dd,yyyy", and others get "MMM dd".
			if(inputDateCalendar.get(Calendar.YEAR) <= todaysDateCalendar.get(Calendar.YEAR)){
				showYear=true;
			}
			// Today's entries show only the time, such as "03:45 PM"; this check wins over
			// showYear.
			if(isToday==0){
				simpleDateFormat=new SimpleDateFormat("hh:mm a");
			}else if(showYear){
				simpleDateFormat=new SimpleDateFormat("MMM dd,yyyy");
			}else {
				simpleDateFormat=new SimpleDateFormat("MMM dd");

			}

			formattedDate=simpleDateFormat.format(inputDate);

		}
		catch (ParseException e){
			e.printStackTrace();
		}

		return formattedDate;
	}


	public static Date addDaysToDate(Date date, int days){

		Calendar calendar=Calendar.getInstance();
		calendar.setTime(date);
		calendar.add(Calendar.DATE,days);
		Date tempDate= calendar.getTime();

		return tempDate;
	}


	public static long getTimeInMillis(String date, SimpleDateFormat  simpleDateFormat){
		long timeInMillis=-1;

		if(!TextUtils.isEmpty(date)){
			try {
				Date tempDate=simpleDateFormat.parse(date);
				timeInMillis=tempDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}

		return timeInMillis;
	}


	public static long getDateDifferenceInMillis(String nowDate, String date, String nowDateFormat){
		long differenceInMillis=0;

		long nowInMills=getTimeInMillis(nowDate,new SimpleDateFormat(nowDateFormat));

		long dateInMills=getTimeInMillis(date,new SimpleDateFormat(nowDateFormat));


		// Positive when date is later than nowDate. Both strings use nowDateFormat, and one that
		// fails to parse enters the subtraction as -1.
		differenceInMillis=dateInMills-nowInMills;


		return differenceInMillis;
	}
}
