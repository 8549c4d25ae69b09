package com.elrarix.data.source.comments.mapper;

import app.comments.entity.CommentEntity;
import app.comments.model.CommentData;

public class CommentMapperImpl extends CommentMapper {

    @Override
    public CommentData commentDataToComment(CommentEntity commentData) {
        // Null in gives null out, with no hook call.
        if ( commentData == null ) {
            return null;
        }

        CommentData comment = new CommentData();

        comment.id = commentData.id;
        comment.requestId = commentData.requestId;
        comment.subredditId = commentData.subredditId;
        comment.postId = commentData.postId;
        // Field names differ: body becomes comment, createdUtc becomes date, score becomes likes.
        comment.comment = commentData.body;
        comment.date = commentData.createdUtc;
        comment.likes = commentData.score;
        comment.depth = commentData.depth;
        comment.index = commentData.indexInResponse;

        // Author is not copied above; this hook fills it last.
        afterCommentDataToComment( comment, commentData );

        return comment;
    }

    @Override
    public CommentEntity commentToCommentData(CommentData comment) {
        // Null in gives null out.
        if ( comment == null ) {
            return null;
        }

        CommentEntity commentData = new CommentEntity();

        commentData.indexInResponse = comment.index;
        commentData.id = comment.id;
        commentData.requestId = comment.requestId;
        commentData.subredditId = comment.subredditId;
        commentData.postId = comment.postId;
        commentData.body = comment.comment;
        commentData.createdUtc = comment.date;
        commentData.score = comment.likes;
        commentData.depth = comment.depth;

        // Converts the author back through ProfileMapper.
        afterCommentToCommentData( comment, commentData );

        return commentData;
    }
}
