package app.ballpark.db;

/**
 * A DAO type with no queries; BallparkDb_Impl lists ConverterRegistry (its implementation) in the
 * database's required type converters.
 */
public interface ResponseJsonDao2 {
}
