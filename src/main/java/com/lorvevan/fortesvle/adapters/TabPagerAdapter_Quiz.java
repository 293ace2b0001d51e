/*
 * Pages through a quiz, one Fragment_QuizTakeTest per question, each built from the same quizData
 * and actionCode plus its position. The page count follows quizData.questions, so that list must
 * be set before the pager asks for a count.
 */
package com.lorvevan.fortesvle.adapters;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvevan.fortesvle.fragments.Fragment_QuizTakeTest;
import com.lorvevan.fortesvle.models.response.quiz.Response_GetQuizWizard;

import java.io.Serializable;

public class TabPagerAdapter_Quiz extends FragmentPagerAdapter implements Serializable{
	Response_GetQuizWizard quizData;
	String actionCode;
	FragmentActivity parentActivity;

	public TabPagerAdapter_Quiz(FragmentActivity context, FragmentManager fm, Response_GetQuizWizard quizData, String actionCode) {
		super(fm);
		this.quizData = quizData;
		this.parentActivity= context;
		this.actionCode = actionCode;	
	}
	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
		// position; otherwise it reattaches the existing one.
		Fragment frag = Fragment_QuizTakeTest.newInstance(position, actionCode, quizData, parentActivity);
		// A retained fragment keeps the same instance when the host activity is recreated for a
		// configuration change.
		frag.setRetainInstance(true);
		return frag;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position){
		final Fragment fragment = (Fragment)super.instantiateItem(container, position);		 
		return fragment;
	}

	@Override
	public int getCount() {
		return quizData.questions.size();
	}

	@Override
	public Parcelable saveState() {
		// Returns null, so the pager receives no adapter state to restore.
		return null;
	}
}
