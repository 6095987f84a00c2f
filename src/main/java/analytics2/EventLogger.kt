/*
 * Sends analytics events to a backend only once SdkCore reports it is initialized, and records
 * user data as hashes under each key. storeUserData trims, formats and hashes each value, then
 * merges it into a comma-joined history for its key. The history holds up to five distinct hashes,
 * and when five already exist the first one is dropped. After all keys are merged, the whole map
 * is serialized and handed to the SDK executor to persist. CrashShield can skip the work when
 * storage is flagged, and it receives any throwable.
 */
package analytics2

import android.content.Context
import android.os.Bundle
import crash.CrashShield
import sdk.SdkCore
import tasks.PersistUserDataRunnable
import util.HashUtils

@Suppress("NAME_SHADOWING")
class EventLogger(val backend: EventLoggerBackend) {
    /**
     * Builds its own backend from the context, passing null as the second argument.
     */
    constructor(context: Context) : this(EventLoggerBackend(context, null))

    fun logEvent(eventName: String?, params: Bundle?) {
        // Before initialization, events are dropped without any error.
        if (SdkCore.isInitialized()) {
            backend.logEvent(eventName, params)
        }
    }

    companion object {
        fun storeUserData(userDataMap: Map<String, String>) {
            if (CrashShield.isObjectCrashing(UserDataStorage::class.java)) {
                return
            }
            try {
                // Storage is set up lazily, and waited on, before userData is read or written.
                if (!UserDataStorage.initialized.get()) {
                    UserDataStorage.initAndWait()
                }
                for ((rawKey, rawValue) in userDataMap) {
                    // Strips leading and trailing spaces and control characters (everything up to
                    // the space character).
                    val trimmedValue = rawValue.trim { it <= ' ' }
                    val hashedData = HashUtils.hashData(UserDataStorage.formatValue(rawKey, trimmedValue))
                    if (UserDataStorage.userData.containsKey(rawKey)) {
                        val oldHashData = UserDataStorage.userData[rawKey]
                        val dataArray = oldHashData?.split(",".toRegex())?.toTypedArray() ?: arrayOf()
                        val dataSet: MutableSet<String> = mutableSetOf(*dataArray)
                        // A hash already stored for this key is not added again, so repeating the
                        // same value leaves the history unchanged.
                        if (dataSet.contains(hashedData)) {
                            continue
                        }
                        val newHashDataBuilder = StringBuilder()
                        if (dataArray.isEmpty()) {
                            newHashDataBuilder.append(hashedData)
                        } else if (dataArray.size >= 5) {
                            // remove the first inserted hashed value if exceed limit.
                            var i = 1
                            // Copies indices 1 to 4 and then appends the new hash, so "a,b,c,d,e"
                            // plus f becomes "b,c,d,e,f".
                            while (i < 5) {
                                newHashDataBuilder.append(dataArray[i]).append(",")
                                i++
                            }
                            newHashDataBuilder.append(hashedData)
                            dataSet.remove(dataArray[0])
                        } else {
                            newHashDataBuilder.append(oldHashData).append(",").append(hashedData)
                        }
                        UserDataStorage.userData[rawKey] = newHashDataBuilder.toString()
                    } else {
                        UserDataStorage.userData[rawKey] = hashedData
                    }
                }
                // Serializes once after every key has been merged, so each call schedules one
                // persist task.
                val serializedData = HashUtils.serialize(UserDataStorage.userData)
                if (CrashShield.isObjectCrashing(UserDataStorage)) {
                    return
                }
                try {
                    SdkCore.getExecutor().execute(PersistUserDataRunnable(serializedData))
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(e, UserDataStorage)
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, UserDataStorage::class.java)
            }
        }
    }
}
