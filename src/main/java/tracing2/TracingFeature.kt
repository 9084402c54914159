package tracing2

import android.content.Context
import app.crypto.ByteCipher
import app.span.export.CompositeSpanSerializer
import app.span.export.SpanContextProvider
import app.span.export.SpanEventMapper
import app.span.export.SpanSerializer
import app.storage.FeatureBase
import app.time.TimeOffsetProvider
import analytics.events.EventTypeMapper
import com.datadog.android.core.internal.persistence.file.batch.BatchFileHandler
import consent.ConsentManager
import logging.Logger
import user.UserInfoProvider
import network.NetworkInfoProvider
import tracing.TracingProvider
import filestorage.FeatureFileStorage
import spans.LegacySpan
import java.util.concurrent.ExecutorService

/**
 * Defines the tracing feature and configures the file storage and other related classes required for tracing.
 */
internal class TracingFeature(
    consentProvider: ConsentManager,
    context: Context,
    executorService: ExecutorService,
    timeProvider: TimeOffsetProvider,
    networkInfoProvider: NetworkInfoProvider,
    userInfoProvider: UserInfoProvider,
    envName: String,
    internalLogger: Logger,
    spanEventMapper : EventTypeMapper,
    localDataEncryption: ByteCipher?

) : FeatureBase<LegacySpan>(
    coreFileStorage = FeatureFileStorage(
        consentManager = consentProvider,
        context = context,
        featureName = "tracing",
        executorService = executorService,
        logger = internalLogger
    ),
    executorService = executorService,
    eventSerializer = CompositeSpanSerializer(
        contextProvider = SpanContextProvider(timeProvider, networkInfoProvider, userInfoProvider),
        eventMapper = SpanEventMapper(spanEventMapper),
        spanSerializer = SpanSerializer(envName)
    ),
    sampler = TracingProvider.defaultInstance(),
    logger = internalLogger,
    batchFileHandler = BatchFileHandler.create(internalLogger, localDataEncryption),
)
