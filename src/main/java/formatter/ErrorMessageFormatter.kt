package formatter

typealias ErrorMessageFormatter = errors.ErrorMessageFormatter
