/*
 * Sends a value as a JSON form field in a multipart POST and turns the reply into a typed object.
 * postMultipart serializes the input, appends the path to baseUrl and runs the call synchronously
 * through the OkHttpClient held by client. It wraps the outcome in a StringDto, either ok with the
 * body text or error with a reason. Only an ok result is parsed with JsonMapper; otherwise the
 * caller's fallback is returned, and the companion holds two prebuilt error replies for that role.
 */
package app.api

import com.quadatia.epic.atom.dto.AtomMessageResp
import com.quadatia.epic.atom.dto.AtomResp
import com.quadatia.epic.dto.BasicDto
import com.quadatia.epic.dto.StringDto
import http.HttpCaller
import json.JsonMapper
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import java.util.Collections
import java.util.UUID
import java.util.concurrent.TimeUnit

class AtomClient(useLocal: Boolean) {

    // The system property atom.url, when set, points the client at another server, such as the
    // stand-in on this machine.
    val baseUrl: String = System.getProperty("atom.url") ?: if (useLocal) "http://203.0.113.117" else "http://atom.example"
    /**
     * Connect, write and read may each wait up to 15 seconds before the call throws, and
     * postMultipart turns that into the fallback.
     */
    val client: HttpCaller = HttpCaller(
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(HttpCaller.interceptor)
            .build(),
        null
    )

    companion object {
        @JvmField
        val ERROR_RESPONSE: AtomResp = AtomResp(BasicDto.Status.error)
        @JvmField
        val ERROR_MESSAGE_RESPONSE: AtomMessageResp = AtomMessageResp(BasicDto.Status.error, Collections.emptyList())
    }

    /**
     * Posts [body] as JSON in the multipart form field "json" to [path] and maps the reply to [clazz].
     * Returns [fallback] if the request fails or the server does not answer with 200.
     */
    fun <In, Out> postMultipart(
        path: String,
        body: In,
        clazz: Class<Out>,
        fallback: Out
    ): Out {
        // A random UUID is used as the multipart boundary, so each request gets a new one.
        val requestBody: RequestBody =
            MultipartBody.Builder(UUID.randomUUID().toString()).setType(MultipartBody.FORM)
                .addFormDataPart(
                    "json",
                    try {
                        // A serialization failure is rethrown unchecked before any request is
                        // sent, so it never yields the fallback.
                        JsonMapper.mapper.writeValueAsString(body)
                    } catch (e: Throwable) {
                        throw RuntimeException(e)
                    }
                ).build()
        val url = baseUrl + path
        val dto: StringDto = try {
            val request = Request.Builder().url(url).post(requestBody).build()
            val response = client.httpClient.newCall(request).execute()
            val code = response.code
            // Any status other than 200, even 201, becomes an error result such as "code: 404".
            if (code != 200) {
                response.close()
                StringDto(BasicDto.Status.error, "code: $code")
            } else {
                StringDto(BasicDto.Status.ok, response.body?.string())
            }
        } catch (e: Throwable) {
            StringDto(BasicDto.Status.error, e.message)
        }
        return if (dto.isOk) {
            try {
                // A body that does not map to clazz is rethrown rather than replaced by the
                // fallback.
                JsonMapper.mapper.readValue(dto.data, clazz)
            } catch (e: Throwable) {
                throw RuntimeException(e)
            }
        } else {
            fallback
        }
    }
}
