/*
 * Maps upload-photo view states to one upload status for the check-in details screen, and turns a
 * BallparkPhoto into a photo item marked as an upload.
 */
package com.brivovex.mobile.android.ballpark.viewstate

import com.brivovex.mobile.android.ballpark.data.BallparkPhoto

/**
 * Checks in priority order and counts only items with isUpload set: any LOADING beats FAILED, and
 * FAILED beats LOADED. One LOADING plus one FAILED gives IN_PROGRESS. An empty list gives HIDDEN.
 */
fun Iterable<MyHistoryPhotoViewState>.aggregateState() = when {
        any { it.isUpload && it.state == MyHistoryPhotoViewState.PhotoUploadState.LOADING } -> MyHistoryCheckInDetailsViewState.UploadState.IN_PROGRESS
        any { it.isUpload && it.state == MyHistoryPhotoViewState.PhotoUploadState.FAILED } -> MyHistoryCheckInDetailsViewState.UploadState.FAILURE
        any { it.isUpload && it.state == MyHistoryPhotoViewState.PhotoUploadState.LOADED } -> MyHistoryCheckInDetailsViewState.UploadState.SUCCESS
        else -> MyHistoryCheckInDetailsViewState.UploadState.HIDDEN
    }

/**
 * Height and width come from the bitmap and are null without one. thumb3xUrl takes id, and the
 * state is set after construction through apply.
 */
fun BallparkPhoto.toPhotoItem(state: MyHistoryPhotoViewState.PhotoUploadState = MyHistoryPhotoViewState.PhotoUploadState.DEFAULT) =
    MyHistoryPhotoViewState(
        imageUrl = url,
        height = bitmap?.height?.toFloat(),
        width = bitmap?.width?.toFloat(),
        createdOnDate = null,
        id = uid.toString(),
        thumb3xUrl = id,
        isUpload = true
    ).apply { this.state = state }
