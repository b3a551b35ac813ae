package com.gardetec.ad.logic;

import com.gardetec.ad.AdPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets every rule-th request through (every request when rule <= 1); one logic per rule keeps
 * counting across calls.
 */
public final class OpShowLogic implements AdPlugin.InterstitialShowLogic {
	/**
	 * Cached per rule, so every caller with the same rule shares one counter.
	 */
	private static final Map<Integer, OpShowLogic> logics = new HashMap<Integer, OpShowLogic>();
	final int rule;
	int requests = 0;

	OpShowLogic(int rule) {
		this.rule = rule;
	}

	public static synchronized OpShowLogic of(int rule) {
		OpShowLogic logic = logics.get(rule);
		if (logic == null) {
			logic = new OpShowLogic(rule);
			logics.put(rule, logic);
		}
		return logic;
	}

	@Override
	public synchronized boolean isShowTime(String request) {
		requests++;
		// E.g. rule 3: requests 3, 6, 9 pass; rule 0 or 1 lets every request pass.
		return rule <= 1 || requests % rule == 0;
	}
}
