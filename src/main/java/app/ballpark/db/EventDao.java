package app.ballpark.db;

import androidx.lifecycle.LiveData;

import com.brivovex.mobile.android.ballpark.persistence.entity.venue.Ballpark;

/**
 * The Ballpark table's DAO (BallparkDao implements it): team pages cached by venue id.
 */
public interface EventDao {

    void insert(Ballpark ballpark);

    LiveData<Ballpark> loadBallpark(String venueId);
}
