/*
 * Adapts FileConversionRequest's callback to the simpler ConvertCallback and forwards each
 * conversion call. Each public method wraps the caller's callback once with wrap and passes its
 * arguments on. convertToPdf and convertToImage take the source type from
 * FileConversionService.getFileExtention with 5 and 6 respectively.
 */
package com.qj.pptd.network;

/**
 * 格式转换请求（经 FileConversionRequest）：上传转换、直接转换、在线转换与任务查询。
 */
public class ConvertApi {

    /**
     * Only onSuccess and onError must be implemented. The defaults chain onCodeError to onFailure
     * to onError, so a server error code ends up in onError with its message unless an override
     * breaks the chain. Progress is ignored by default.
     */
    public interface ConvertCallback {
        void onSuccess(String result);

        void onError(String msg);

        default void onCodeError(String code, String msg) {
            onFailure(code, msg);
        }

        default void onFailure(String code, String msg) {
            onError(msg);
        }

        default void onProgress(double progress) {
        }
    }

    private static FileConversionRequest.FileConversionRequestCallback wrap(ConvertCallback callback) {
        return new FileConversionRequest.FileConversionRequestCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onDefeat(String code, String errorMsg) {
                callback.onCodeError(code, errorMsg);
            }

            @Override
            public void onFailure(String error) {
                callback.onError(error);
            }

            @Override
            public void onProgress(double progress) {
                callback.onProgress(progress);
            }
        };
    }

    /** 已上传文件（url）按 fileType 转成 PDF（c=1073）。 */
    public static void uploadAndConvert(String url, String fileType, ConvertCallback callback) {
        FileConversionRequest.otherConverterToPdf(url, fileType, wrap(callback));
    }

    /** PDF 转 type 格式（c=1070）。 */
    public static void convertDirect(int convertType, String url, String type, ConvertCallback callback) {
        FileConversionRequest.pdfConverterToOther(convertType, url, type, wrap(callback));
    }

    /** 文档转图片（c=1074），suffix 为源文件类型。 */
    public static void convertOnline(String url, String suffix, ConvertCallback callback) {
        FileConversionRequest.otherConverterToPic(url, suffix, wrap(callback));
    }

    public static void queryStatus(String taskId, ConvertCallback callback) {
        FileConversionRequest.queryConverterResult(taskId, wrap(callback));
    }

    /** 在线 PPT 转 PDF，api 为 ApiCommon.getApiUrl(5)。 */
    public static void convertToPdf(String url, String api, ConvertCallback callback) {
        FileConversionRequest.otherConverterToPdf(url, FileConversionService.getFileExtention(5), wrap(callback));
    }

    /** 在线 PPT 转图片，api 为 ApiCommon.getApiUrl(6)。 */
    public static void convertToImage(String url, String api, ConvertCallback callback) {
        FileConversionRequest.otherConverterToPic(url, FileConversionService.getFileExtention(6), wrap(callback));
    }
}
