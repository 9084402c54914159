/*
 * Holds a team's win and loss counts and ranks records by winning fraction, lowest first.
 */
package com.brivovex.mobile.android.ballpark.models;

public class TeamWinsLosses implements Comparable<TeamWinsLosses> {
	private int _teamWins = 0;
	private int _teamLosses = 0;

	public int getTeamLosses() {
		return this._teamLosses;
	}

	public int getTeamWins() {
		return this._teamWins;
	}

	/**
	 * Wins over total games, e.g. 3 wins and 1 loss give 0.75; with no games it returns 0 instead
	 * of dividing by zero.
	 */
	public double getWinLossRate()
	{
		int totalGames = this._teamWins + this._teamLosses;
		return totalGames > 0 ? (double)this._teamWins / totalGames : 0;
	}

	public void setTeamLosses(int teamLosses) {
		this._teamLosses = teamLosses;
	}

	public void setTeamWins(int teamWins) {
		this._teamWins = teamWins;
	}

	@Override
	public int compareTo(TeamWinsLosses another) {
		return Double.compare(getWinLossRate(), another.getWinLossRate());
	}


}
